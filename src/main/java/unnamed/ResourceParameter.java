package unnamed;

/** {@link ReferenceParameter} under the name the widget types give the member that refers to their resource. */
public class ResourceParameter extends ReferenceParameter {

   public ResourceParameter(final String name, final int id, final ContextAccess ownerClass, final String targetClassName,
                            final String serialName, final boolean optional, final int flags) {
      super(name, id, ownerClass, targetClassName, serialName, optional, flags);
   }
}
