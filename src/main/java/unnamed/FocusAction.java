/*
 * Moves the keyboard focus to the widget it was built with, when invoked with a focus function.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The action that gives a widget the keyboard focus. */
public class FocusAction implements ActionInvocation.Owner
{
   private final ChildWindow target;

   public FocusAction(final ChildWindow target)
   {
      this.target = target;
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      // Other invocations fail before the widget is touched.
      if (!(invocation instanceof FocusFunction))
         throw new IllegalArgumentException("not a focus function: " + invocation);
      target.requestFocus();
   }
}
