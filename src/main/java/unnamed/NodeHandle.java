package unnamed;

/**
 * A node of the document tree that owns other objects, as the objects it owns know it (every {@link OwnerNode} is
 * one).
 */
public interface NodeHandle {
}
