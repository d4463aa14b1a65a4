package unnamed;

/**
 * A shape that follows a path.
 */
public interface PathShape extends Shape {
}
