package unnamed;

/**
 * Something that holds resources or registrations until it is closed.
 */
public interface Lifecycle
{
    /** Releases what this holds; it is not used afterwards. */
    void close();
}
