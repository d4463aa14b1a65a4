package unnamed;

/** Where insert modifiers apply: the target of the insertion and the modifiers in effect. */
public class ModifierContext
{
   private final Object target;
   private final ModifierSet modifiers;

   public ModifierContext(final Object target, final ModifierSet modifiers)
   {
      this.target = target;
      this.modifiers = modifiers;
   }
}
