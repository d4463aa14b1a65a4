package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy gives it (every {@link ContextAccess} that describes such objects is one).
 */
public interface ControlElementType {
}
