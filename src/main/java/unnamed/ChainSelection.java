package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The selection of the items of a chain view: {@link #select} makes one item the selection, {@link #include} adds
 * one, {@link #validate} drops the items that are no longer in the chain.
 */
public class ChainSelection {
   private final List<Object> items = new ArrayList<>();
   private final Predicate<Object> isMember;

   /** A selection of the items for which {@code isMember} tells whether they still belong to the chain. */
   public ChainSelection(final Predicate<Object> isMember) {
      this.isMember = isMember;
   }

   /** Makes the item the only selected one. */
   public void select(final Object item) {
      items.clear();
      if (item != null) {
         items.add(item);
      }
   }

   /** Adds the item to the selection. */
   public void include(final Object item) {
      if (item != null && !items.contains(item)) {
         items.add(item);
      }
   }

   public void remove(final Object item) {
      items.remove(item);
   }

   public void clear() {
      items.clear();
   }

   /** Drops the selected items that are no longer in the chain. */
   public void validate() {
      items.removeIf(isMember.negate());
   }

   public boolean isSelected(final Object item) {
      return items.contains(item);
   }

   public List<Object> getItems() {
      return List.copyOf(items);
   }
}
