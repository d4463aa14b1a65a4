package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The reset actions: reset one value, or everything of the target, to the defaults. */
public class ResetAction implements ActionInvocation.Owner
{
   /** Something with default values. */
   public interface Target
   {
      void reset();

      void resetAll();
   }

   private final Target target;

   public ResetAction(final Target target)
   {
      this.target = target;
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      if (invocation instanceof ResetFunction)
         target.reset();
      else if (invocation instanceof ResetAllFunction)
         target.resetAll();
      else
         throw new IllegalArgumentException("not a reset function: " + invocation);
   }
}
