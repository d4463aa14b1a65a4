package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ReferenceHolder;
import com.drarovan.ramona.expression.eval.EvalContext;

/**
 * The base of the generated dialog widgets (save an audio loop, save an automation clip): a widget that others may
 * reference once its creation is complete, and whose expressions are evaluated in a context that names what the
 * dialog edits ({@link #fillEvalContext(EvalContext)}; a subclass keeps the context it made until
 * {@link #clearEvalContext()}).
 */
public abstract class DialogBase extends Widget
{
   protected DialogBase()
   {
   }

   /** Runs once the dialog's factory has set it up: completes its creation (subclasses then load what they show). */
   public void afterInit()
   {
      if (!isInitialized())
         completeInit();
   }

   /** Whether the dialog is not disposed of. */
   public boolean isAlive()
   {
      return !isDisposed();
   }

   /** Whether a reference to the dialog may be made: its creation is complete and it is alive. */
   public boolean canBeReferenced()
   {
      return isInitialized() && isAlive();
   }

   /** A reference to the dialog, as expressions and bindings hold it. */
   public abstract ReferenceHolder getReferenceHolder();

   /** Whether the dialog's expressions have a context of their own (the base has none). */
   public boolean hasEvalContext()
   {
      return false;
   }

   /** The context of the dialog's expressions: a new one, filled, each time (subclasses keep theirs). */
   public EvalContext getEvalContext()
   {
      assert Invariants.check(hasEvalContext());
      return createEvalContext();
   }

   /** Makes a context and fills it with the names the dialog defines. */
   protected EvalContext createEvalContext()
   {
      final EvalContext context = new EvalContext();
      fillEvalContext(context);
      return context;
   }

   /** Defines the dialog's names in the context: the dialog itself as "dialog" (subclasses add what they edit). */
   protected void fillEvalContext(final EvalContext context)
   {
      assert Invariants.check(context != null);
      context.define("dialog", this);
   }

   /** Forgets the context made (subclasses drop theirs): what shows expression values is painted again. */
   protected void clearEvalContext()
   {
      invalidate();
   }

   /** Checks the dialog's invariants (those of the widget). */
   public void checkInvariants() throws InvariantFailedException
   {
      validate();
   }
}
