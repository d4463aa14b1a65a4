/*
 * Groups edit actions into one: add appends each non-null step to a list, and perform replays the
 * steps in the order they were added, passing each the same from and to values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Edit steps performed in order, as one edit. */
public class CompositeAction implements EditAction
{
   public CompositeAction()
   {
      this(null);
   }

   public CompositeAction(final EditKind kind)
   {
      this.kind = kind;
   }

   public void add(final EditAction action)
   {
      assert Checks.check(action != null);
      actions.add(action);
   }

   @Override
   public void perform(final double from, final double to)
   {
      for (final EditAction action : actions)
         action.perform(from, to);
   }

   @Override
   public String getLabel()
   {
      // With no kind, as after the no-argument constructor, the label falls back to the fixed text
      // "Edit".
      return kind != null ? kind.getLabel() : "Edit";
   }

   private final EditKind kind;
   private final List<EditAction> actions = new ArrayList<>();
}
