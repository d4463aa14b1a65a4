package unnamed;

/**
 * The data of a user gesture on a document item (e.g. the drag that changes a value), as the item's gesture
 * handlers take it.
 */
public interface GestureData {
}
