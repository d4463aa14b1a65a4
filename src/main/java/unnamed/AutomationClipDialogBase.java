/*
 * Base for dialogs that act on an AutomationClip. A subclass calls setClip during init, afterInit
 * then passes the clip to the onClipSet hook, and dispose passes it to onClipClear before dropping
 * it. Expressions reach the dialog through a lazily built EvalContext, which publishes a reference
 * to this dialog under "document_to_save". Once the dialog is initialized, a clip must be present.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ReferenceHolder;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.WrapperFactory;
import com.drarovan.ramona.expression.eval.EvalContext;

public abstract class AutomationClipDialogBase extends DialogBase implements AutomationClipHandles {
   protected AutomationClip clip;
   private EvalContext evalContext;

   protected AutomationClipDialogBase() {
   }

   /**
    * Accepts only non-null clips and does not call onClipSet itself, so the hook fires later from
    * afterInit.
    */
   protected final void setClip(final AutomationClip clip) {
      assert Invariants.check(clip != null);
      this.clip = clip;
   }

   @Override
   public void afterInit() {
      super.afterInit();
      // A dialog initialized without a clip skips the hook instead of passing null, which the
      // hooks assert against.
      if (this.clip != null) {
         this.onClipSet(this.clip);
      }
   }

   @Override
   public void dispose() {
      assert Invariants.check(!this.isShowing());
      // Clearing the field after the hook means a second dispose skips onClipClear.
      if (this.clip != null) {
         this.onClipClear(this.clip);
         this.clip = null;
      }

      super.dispose();
   }

   public SaveAutomationClipDialog wrapSelf() {
      return (SaveAutomationClipDialog)WrapperFactory.getInstance().wrap((SaveAutomationClipDialog)this);
   }

   public SaveAutomationClipWidget getWidget() {
      return SaveAutomationClipWidget.INSTANCE;
   }

   public ReferenceParameter newReference() {
      assert canBeReferenced();
      return new ReferenceParameter(this, this.getWidget().getDocumentParam());
   }

   @Override
   public ReferenceHolder getReferenceHolder() {
      return this.newReference();
   }

   protected void onClipSet(final AutomationClip clip) {
      assert clip != null;
   }

   protected void onClipClear(final AutomationClip clip) {
      assert clip != null;
   }

   public AutomationClip getClip() {
      return this.clip;
   }

   @Override
   public boolean hasEvalContext() {
      return true;
   }

   /**
    * The context is built on first request and cached until clearEvalContext nulls the field, so
    * the next call builds a fresh one.
    */
   @Override
   public EvalContext getEvalContext() {
      assert isAlive();
      assert this.hasEvalContext();
      if (this.evalContext == null) {
         this.evalContext = this.createEvalContext();
      }

      return this.evalContext;
   }

   @Override
   protected void clearEvalContext() {
      assert this.evalContext == null || this.hasEvalContext();

      super.clearEvalContext();
      this.evalContext = null;
   }

   @Override
   protected void fillEvalContext(final EvalContext context) {
      super.fillEvalContext(context);
      context.put("document_to_save", this.newReference());
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      super.checkInvariants();
      // Enforced only after initialization, because the clip is assigned during init.
      assert Invariants.check(this.isInitialized() ? this.getClip() != null : true);
   }

   @Override
   public Object clone() {
      return this.wrapSelf();
   }
}
