package unnamed;

/**
 * A target that a child of a container can be pointed at (every {@link Target} is one).
 */
public interface MutableTarget {
}
