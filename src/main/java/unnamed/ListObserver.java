package unnamed;

/**
 * A listener of a list of objects that hears each added and removed item with its index.
 */
public abstract class ListObserver extends ListChangeHandler {

   @Override
   protected void onAdded(final Object element, final int index) {
      itemAdded(element, index);
   }

   @Override
   protected void onRemoved(final Object element, final int index) {
      itemRemoved(element, index);
   }

   protected abstract void itemAdded(Object item, int index);

   protected abstract void itemRemoved(Object item, int index);
}
