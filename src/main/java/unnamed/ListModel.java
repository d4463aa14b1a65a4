/*
 * Keeps the items of a choice widget in the order they are added; add and addAll append to the
 * end, and nothing is ever removed or reordered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The items that a choice widget offers, in order. */
public class ListModel
{
   private final List<Object> items = new ArrayList<>();

   public void add(final Object item)
   {
      items.add(item);
   }

   public void addAll(final Collection<?> more)
   {
      items.addAll(more);
   }

   /**
    * A read-only view, not a copy, so it also shows items added later.
    */
   public List<Object> getItems()
   {
      return Collections.unmodifiableList(items);
   }

   public int size()
   {
      return items.size();
   }

   public Object get(final int index)
   {
      return items.get(index);
   }
}
