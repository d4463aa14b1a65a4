package unnamed;

/**
 * The class descriptor of a binding, under the name that the member-target level of the binding classes gives it
 * (every {@link BindingKeys} is one).
 */
public interface MetadataTargetKeys
{
}
