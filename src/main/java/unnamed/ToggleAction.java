/*
 * Flips the target's state by reading it and writing the opposite, but only for a ToggleFunction
 * invocation.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The action that toggles an on/off setting. */
public class ToggleAction implements ActionInvocation.Owner
{
   /** An on/off setting. */
   public interface Target
   {
      boolean isOn();

      void setOn(boolean on);
   }

   private final Target target;

   public ToggleAction(final Target target)
   {
      this.target = target;
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      // Any other invocation fails with IllegalArgumentException before the target is read or
      // changed.
      if (!(invocation instanceof ToggleFunction))
         throw new IllegalArgumentException("not a toggle function: " + invocation);
      target.setOn(!target.isOn());
   }
}
