package unnamed;

/**
 * The modifiers an insertion was made with, read as how it inserts: a copy (the {@link Modifier#COPY} flag or the
 * first modifier flag), a link (the second flag), otherwise a move; and whether the actual (redirected) insertion
 * point is to be described rather than the one under the pointer.
 */
public final class DropModifiers
{
   public static final DropModifiers NONE = new DropModifiers(ModifierSet.NONE, false);

   public static DropModifiers of(final ModifierSet modifiers)
   {
      return of(modifiers, false);
   }

   public static DropModifiers of(final ModifierSet modifiers, final boolean usesActualInsertion)
   {
      if (modifiers == null || modifiers.isEmpty() && !usesActualInsertion)
         return NONE;
      return new DropModifiers(modifiers, usesActualInsertion);
   }

   private DropModifiers(final ModifierSet modifiers, final boolean usesActualInsertion)
   {
      this.modifiers = modifiers;
      this.usesActualInsertion = usesActualInsertion;
   }

   public ModifierSet getModifierSet()
   {
      return modifiers;
   }

   public boolean isCopy()
   {
      return modifiers.contains(Modifier.COPY) || modifiers.hasFirstFlag();
   }

   public boolean isLink()
   {
      return !isCopy() && modifiers.hasSecondFlag();
   }

   public boolean usesActualInsertion()
   {
      return usesActualInsertion;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof DropModifiers o && o.modifiers.equals(modifiers)
         && o.usesActualInsertion == usesActualInsertion;
   }

   @Override
   public int hashCode()
   {
      return modifiers.hashCode() * 31 + (usesActualInsertion ? 1 : 0);
   }

   @Override
   public String toString()
   {
      return modifiers.toString();
   }

   private final ModifierSet modifiers;
   private final boolean usesActualInsertion;
}
