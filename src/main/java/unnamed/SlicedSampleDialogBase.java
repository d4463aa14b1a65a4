/*
 * Base for dialogs that edit an AudioLoopDocument. A subclass calls setDocument during init,
 * afterInit passes the document to onDocumentLoaded, and dispose passes it to onDocumentClear
 * before dropping it. Expressions reach the dialog through a lazily built EvalContext that holds a
 * reference under "slicedsample", built from the widget's sliced-sample parameter. Once the dialog
 * is initialized, a document must be present.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ReferenceHolder;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.WrapperFactory;
import com.drarovan.ramona.expression.eval.EvalContext;

public abstract class SlicedSampleDialogBase extends DialogBase implements SlicedSampleHandles {
   protected AudioLoopDocument document;
   private EvalContext evalContext;

   protected SlicedSampleDialogBase() {
   }

   /**
    * Does not call onDocumentLoaded; that hook runs only from afterInit, so a document set after
    * afterInit never reaches it.
    */
   protected final void setDocument(final AudioLoopDocument doc) {
      assert Invariants.check(doc != null);
      this.document = doc;
   }

   @Override
   public void afterInit() {
      super.afterInit();
      if (document != null) {
         this.onDocumentLoaded(document);
      }
   }

   @Override
   public void dispose() {
      assert Invariants.check(!this.isShowing());
      // Nulling the field after the hook means a repeated dispose skips onDocumentClear.
      if (document != null) {
         this.onDocumentClear(document);
         document = null;
      }

      super.dispose();
   }

   public SaveAudioLoopDialog wrapSelf() {
      return (SaveAudioLoopDialog)WrapperFactory.getInstance().wrap((SaveAudioLoopDialog)this);
   }

   public SaveAudioLoopWidget getWidget() {
      return SaveAudioLoopWidget.INSTANCE;
   }

   @Override
   public ReferenceHolder getReferenceHolder() {
      return this.newReference();
   }

   protected void onDocumentLoaded(final AudioLoopDocument doc) {
      assert doc != null;
   }

   protected void onDocumentClear(final AudioLoopDocument doc) {
      assert doc != null;
   }

   public AudioLoopDocument getDocument() {
      return document;
   }

   public ReferenceParameter newReference() {
      assert canBeReferenced();
      // The parameter comes from the SaveAudioLoopWidget singleton's lazily built static field, so
      // references from every instance share one parameter object.
      return new ReferenceParameter(this, this.getWidget().getSlicedSampleParam());
   }

   @Override
   public boolean hasEvalContext() {
      return true;
   }

   @Override
   public EvalContext getEvalContext() {
      assert isAlive();
      assert this.hasEvalContext();
      // Built on first request and kept until clearEvalContext nulls it, which happens after the
      // base class has cleared its own state.
      if (evalContext == null) {
         evalContext = this.createEvalContext();
      }

      return evalContext;
   }

   @Override
   protected void clearEvalContext() {
      assert evalContext == null || this.hasEvalContext();

      super.clearEvalContext();
      evalContext = null;
   }

   @Override
   protected void fillEvalContext(final EvalContext context) {
      super.fillEvalContext(context);
      context.put("slicedsample", this.newReference());
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      super.checkInvariants();
      // Enforced only after initialization, since the document is assigned during init.
      assert Invariants.check(this.isInitialized() ? this.getDocument() != null : true);
   }

   @Override
   public Object clone() {
      return this.wrapSelf();
   }

}
