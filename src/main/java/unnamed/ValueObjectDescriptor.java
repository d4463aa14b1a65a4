package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy (value objects) gives it.
 */
public interface ValueObjectDescriptor extends ContextAccessor {
}
