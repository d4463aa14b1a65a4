package unnamed;

/**
 * An attribute with a single scalar value (number, flag, enum item or text).
 */
public abstract class ScalarDescriptor extends AttributeDescriptor {

   protected ScalarDescriptor(final String name, final int id, final ContextAccess ownerClass,
                              final Object defaultValue, final int flags) {
      super(name, id, ownerClass, defaultValue, flags);
   }
}
