package unnamed;

/**
 * A member that refers to one object of a target class named by its qualified name (e.g.
 * {@code "float_core.sliced_sample_resource"}): the class is looked up by its name (the part after the schema prefix)
 * when it is first asked for, since it may be registered after the member is made. The reference is weak: the owner
 * refers to the object without holding it.
 */
public class FileItemParameterImpl extends FileItemParameter {

   public FileItemParameterImpl(final String name, final int id, final ContextAccess ownerClass,
                                final String targetClassName, final String serialName, final boolean optional,
                                final int flags) {
      super(name, id, ownerClass, null, ReferenceStrength.WEAK, serialName, optional, flags);
      assert Checks.check(targetClassName != null && !targetClassName.isEmpty());
      this.targetClassName = targetClassName;
   }

   /** The target class: the one registered under the name without its schema prefix, or null while none is. */
   @Override
   public ContextAccess getTargetClass() {
      if (targetClass == null) {
         final int dot = targetClassName.lastIndexOf('.');
         targetClass = ContextAccess.forName(dot < 0 ? targetClassName : targetClassName.substring(dot + 1));
      }
      return targetClass;
   }

   private final String targetClassName;
   private ContextAccess targetClass;
}
