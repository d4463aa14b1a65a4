package unnamed;

import java.util.List;

/** What the user has selected of one kind (clips, notes, tracks ...): the selected items, in selection order. */
public interface EventSelection
{
   List<Object> getItems();

   boolean isEmpty();

   boolean isSelected(Object item);

   /** Makes the items the selection. */
   void set(List<?> items);

   void add(Object item);

   /** Makes the item the only one selected (null: nothing is). */
   default void select(final Object item)
   {
      set(item == null ? List.of() : List.of(item));
   }

   void remove(Object item);

   void clear();

   /** The listener runs after each change of the selection. */
   void addListener(Runnable listener);

   void removeListener(Runnable listener);
}
