package unnamed;

/**
 * A member that refers to one object of a target class, under the name the items use for the reference to their value
 * (a strong reference holds the value: it is attached to the item). Another name of {@link FileItemParameter}.
 */
public class ReferenceInfo extends FileItemParameter
{
   public ReferenceInfo(final String name, final int id, final ContextAccess ownerClass, final ContextAccess targetClass,
                        final ReferenceStrength strength, final String serialName, final boolean optional,
                        final int flags)
   {
      super(name, id, ownerClass, targetClass, strength, serialName, optional, flags);
   }
}
