package unnamed;

/**
 * A listener of an {@link ObservableList} that hears each inserted item (after the insertion) and each item about to
 * be removed, one by one.
 */
public abstract class ListChangeAdapter {

   /** The items from the index on (count of them) were inserted. */
   public void insertedItems(final ObservableList list, final int index, final int count) {
      for (int i = index; i < index + count; ++i) {
         insertedItem(list, list.get(i), i);
      }
   }

   /** The items from the index on (count of them) are about to be removed. */
   public void aboutToRemoveItems(final ObservableList list, final int index, final int count) {
      for (int i = index + count - 1; i >= index; --i) {
         aboutToRemoveItem(list, list.get(i), i);
      }
   }

   /** The items from the index on (count of them) were replaced. */
   public void changedItems(final ObservableList list, final int index, final int count) {
   }

   /** Called when the listener is added to the list: it hears the items already there as inserted. */
   public void addedAsListenerTo(final ObservableList list) {
      if (list.size() > 0) {
         insertedItems(list, 0, list.size());
      }
   }

   /** Called when the listener is removed from the list: it hears the items as removed. */
   public void aboutToRemoveAsListenerFrom(final ObservableList list) {
      if (list.size() > 0) {
         aboutToRemoveItems(list, 0, list.size());
      }
   }

   protected abstract void insertedItem(ObservableList list, Object item, int index);

   protected abstract void aboutToRemoveItem(ObservableList list, Object item, int index);
}
