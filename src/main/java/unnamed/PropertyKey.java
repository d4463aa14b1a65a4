package unnamed;

/**
 * The key under which a binding ({@link BindingBase}) holds one of its bound values ({@link ValueTarget}): a strong
 * reference member of the binding's class ({@link BindingKeys}), so that the model sees the bound values as the
 * binding's children (copies, disposal, documents).
 */
public class PropertyKey extends FileItemParameter
{
   public PropertyKey(final String name, final int id, final BindingKeys ownerClass)
   {
      super(name, id, ownerClass, ValueTarget.TYPE, ReferenceStrength.STRONG, name, true, 0);
   }
}
