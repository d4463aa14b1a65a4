package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy (core objects) gives it.
 */
public interface CoreObjectDescriptor extends ContextAccessor {
}
