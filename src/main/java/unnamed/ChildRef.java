package unnamed;

/**
 * An object that can be held as a child (of a container node, of a pending result view).
 */
public interface ChildRef {
}
