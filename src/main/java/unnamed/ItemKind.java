package unnamed;

/**
 * A kind of items (the items of one kind are looked up together).
 */
public interface ItemKind {
}
