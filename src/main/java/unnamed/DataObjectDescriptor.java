package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy (data objects) gives it.
 */
public interface DataObjectDescriptor extends ContextAccessor {
}
