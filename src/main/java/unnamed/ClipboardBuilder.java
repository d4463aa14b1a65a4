package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collects the items that a copy writes (clips, time spans, clipboard items) and hands them to a clipboard target:
 * for the clipboard, the copy replaces what the clipboard held; for a view, the items are added to what it shows.
 */
public final class ClipboardBuilder
{
   /** A builder whose items are added to what the view shows. */
   public static ClipboardBuilder forView(final ClipboardTarget view)
   {
      assert Checks.check(view != null);
      return new ClipboardBuilder(view);
   }

   private ClipboardBuilder(final ClipboardTarget target)
   {
      this.target = target;
   }

   /** Adds the item to the target. */
   public void add(final Object item)
   {
      assert Checks.check(item != null);
      items.add(item);
      target.addItems(List.of(item));
   }

   /** Adds the items, in order, to the target. */
   public void addAll(final Collection<?> newItems)
   {
      assert Checks.check(newItems != null);
      if (newItems.isEmpty())
         return;
      items.addAll(newItems);
      target.addItems(new ArrayList<>(newItems));
   }

   /** The items added so far, in order. */
   public List<Object> getItems()
   {
      return Collections.unmodifiableList(items);
   }

   private final ClipboardTarget target;
   private final List<Object> items = new ArrayList<>();
}
