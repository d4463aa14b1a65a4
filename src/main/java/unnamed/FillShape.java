package unnamed;

/**
 * An object that a painter fills as a shape, under the name that one level of the class hierarchy gives it: the
 * primary index node of a clip container, the content shape of a timeline item.
 */
public interface FillShape {
}
