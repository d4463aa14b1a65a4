package unnamed;

/**
 * The class descriptor of a binding ({@link BindingBase}): its keys ({@link PropertyKey}) are its members, one for
 * each value that the binding holds.
 */
public abstract class BindingKeys extends ContextAccess implements MetadataHolderKeys, MetadataTargetKeys
{
   protected BindingKeys(final String name, final int id)
   {
      super(name, id);
   }
}
