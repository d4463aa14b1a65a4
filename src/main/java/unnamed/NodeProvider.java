package unnamed;

/**
 * A model object that provides nodes (every document object is one).
 */
public interface NodeProvider {
}
