package unnamed;

/**
 * A reference member whose target class is named (e.g. {@code "float_core.multisample_zone_properties"}) rather than
 * given: the class is looked up by its name when it is first asked for, so the member can be made before the target
 * class is registered. The reference is weak; whether it may be empty is given.
 */
public class ParamDescriptor extends FileItemParameter {

   public ParamDescriptor(final String name, final int id, final ContextAccess ownerClass,
                          final String targetClassName, final String serialName, final boolean optional,
                          final int flags) {
      super(name, id, ownerClass, null, ReferenceStrength.WEAK, serialName, optional, flags);
      assert Checks.check(targetClassName != null);
      this.targetClassName = targetClassName;
   }

   /** The target class, looked up by its name (by the part after the package prefix when the full name is unknown). */
   @Override
   public ContextAccess getTargetClass() {
      if (targetClass == null) {
         targetClass = ContextAccess.forName(targetClassName);
         if (targetClass == null && targetClassName.contains(".")) {
            targetClass = ContextAccess.forName(targetClassName.substring(targetClassName.lastIndexOf('.') + 1));
         }
      }
      return targetClass;
   }

   private final String targetClassName;
   private ContextAccess targetClass;
}
