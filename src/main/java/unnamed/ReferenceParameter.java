package unnamed;

/**
 * A weak reference member whose target class is named (by its qualified name, "float_core.arranger_editor_selection")
 * rather than given: the name is resolved when the target class is first asked for, so that a class may refer to one
 * that is set up later.
 */
public class ReferenceParameter extends FileItemParameter {

   private final String targetClassName;
   private ContextAccess targetClass;

   public ReferenceParameter(final String name, final int id, final ContextAccess ownerClass,
                             final String targetClassName, final String serialName, final boolean optional,
                             final int flags) {
      super(name, id, ownerClass, ContextAccess.forName(targetClassName), ReferenceStrength.WEAK, serialName, optional,
         flags);
      assert Checks.check(targetClassName != null);
      this.targetClassName = targetClassName;
   }

   /** The target class, resolved by its name; null while no class of that name is registered. */
   @Override
   public ContextAccess getTargetClass() {
      if (targetClass == null) {
         final ContextAccess given = super.getTargetClass();
         targetClass = given != null ? given : ContextAccess.forName(targetClassName);
      }
      return targetClass;
   }
}
