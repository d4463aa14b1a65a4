package unnamed;

import java.util.Objects;

/**
 * How a curve is inserted: the mode of the curve and what chose it, either the name of the insert action
 * (a modifier) or the modifiers of the insertion.
 */
public final class CurveSpec
{
   public CurveSpec(final String actionName, final CurveMode mode)
   {
      this(actionName, ModifierSet.NONE, mode);
   }

   public CurveSpec(final ModifierSet modifiers, final CurveMode mode)
   {
      this(null, modifiers, mode);
   }

   private CurveSpec(final String actionName, final ModifierSet modifiers, final CurveMode mode)
   {
      this.actionName = actionName;
      this.modifiers = Objects.requireNonNull(modifiers);
      this.mode = Objects.requireNonNull(mode);
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof CurveSpec o && Objects.equals(o.actionName, actionName)
         && o.modifiers.equals(modifiers) && o.mode == mode;
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(actionName, modifiers, mode);
   }

   @Override
   public String toString()
   {
      return "CurveSpec[" + mode + (actionName != null ? ", " + actionName : ", " + modifiers) + "]";
   }

   private final String actionName;
   private final ModifierSet modifiers;
   private final CurveMode mode;
}
