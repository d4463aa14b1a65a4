package unnamed;

/**
 * Something that owns items.
 */
public interface ItemOwner {
}
