package unnamed;

/**
 * Something that has named properties.
 */
public interface PropertySet {
}
