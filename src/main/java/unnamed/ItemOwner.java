package unnamed;

/**
 * Something that owns items.
 */
public interface ItemOwner {

   /** Holds the item as the one attached (null: none). */
   void attach(OwnedItem item);
}
