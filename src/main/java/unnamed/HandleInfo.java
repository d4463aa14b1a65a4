package unnamed;

/**
 * An object or class descriptor, under the name that one level of the model class hierarchy gives its handle.
 */
public interface HandleInfo {
}
