package unnamed;

/**
 * Hears the items added to and removed from a list.
 */
public interface ListenerTarget {

   void onItemAdded(TrackedItem item);

   void onItemRemoved(TrackedItem item);
}
