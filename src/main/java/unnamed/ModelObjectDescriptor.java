package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy (model objects) gives it.
 */
public interface ModelObjectDescriptor extends ContextAccessor {
}
