package unnamed;

/**
 * A reference member of a generated class descriptor that holds a model object (another name for
 * {@link ReferenceParameter}, with the same constructor).
 */
public class ObjectReferenceParameter extends ReferenceParameter {

   public ObjectReferenceParameter(final String name, final int id, final ContextAccess ownerClass,
                                   final String targetClassName, final String serialName, final boolean optional,
                                   final int flags) {
      super(name, id, ownerClass, targetClassName, serialName, optional, flags);
   }
}
