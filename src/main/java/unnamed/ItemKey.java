package unnamed;

/**
 * A key that identifies an item of a container (an item is its own key).
 */
public interface ItemKey {
}
