package unnamed;

/**
 * A reference member of a generated class descriptor that holds a component of a device (another kind of
 * {@link ReferenceParameter}, with the same constructor).
 */
public class ComponentParameter extends ReferenceParameter {

   public ComponentParameter(final String name, final int id, final ContextAccess ownerClass,
                             final String targetClassName, final String serialName, final boolean optional,
                             final int flags) {
      super(name, id, ownerClass, targetClassName, serialName, optional, flags);
   }
}
