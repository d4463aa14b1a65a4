/*
 * Routes each selection invocation to one Target call: perform checks the invocation's type and
 * runs the matching method on the target given at construction.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The selection actions of a view: select all, none, the next or previous item, invert the selection. */
public class SelectionAction implements ActionInvocation.Owner
{
   /** Something with selectable items. */
   public interface Target
   {
      void selectAll();

      void selectNone();

      void selectNext();

      void selectPrevious();

      void invertSelection();
   }

   private final Target target;

   public SelectionAction(final Target target)
   {
      this.target = target;
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      // Types are tested in order and only the first match runs. An invocation of any other type
      // throws IllegalArgumentException instead of being ignored.
      if (invocation instanceof SelectAllFunction)
         target.selectAll();
      else if (invocation instanceof SelectNoneFunction)
         target.selectNone();
      else if (invocation instanceof SelectNextFunction)
         target.selectNext();
      else if (invocation instanceof SelectPreviousFunction)
         target.selectPrevious();
      else if (invocation instanceof InvertSelectionFunction)
         target.invertSelection();
      else
         throw new IllegalArgumentException("not a selection function: " + invocation);
   }
}
