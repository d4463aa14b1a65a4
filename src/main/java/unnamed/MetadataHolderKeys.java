package unnamed;

/**
 * The class descriptor of a binding, under the name that the model object level of the binding classes gives it
 * (every {@link BindingKeys} is one).
 */
public interface MetadataHolderKeys
{
}
