package unnamed;

/**
 * The value that a value event of a document item carries.
 */
public interface ValueData {
}
