package unnamed;

/**
 * An object that a painter fills or outlines as a rectangle, under the name that one level of the class hierarchy
 * gives it: the secondary index node of a clip container.
 */
public interface RectShape {
}
