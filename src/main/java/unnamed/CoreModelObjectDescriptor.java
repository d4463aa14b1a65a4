package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy (core model objects) gives it.
 */
public interface CoreModelObjectDescriptor extends ContextAccessor {
}
