package unnamed;

/**
 * A reference member whose strength its holders ask for by this name (see {@link FileItemParameter}).
 */
public class ReferenceProperty extends FileItemParameter {

   public ReferenceProperty(final String name, final int id, final ContextAccess ownerClass,
                            final ContextAccess targetClass, final ReferenceStrength strength, final String serialName,
                            final boolean optional, final int flags) {
      super(name, id, ownerClass, targetClass, strength, serialName, optional, flags);
   }

   public ReferenceStrength getReferenceStrength() {
      return getStrength();
   }
}
