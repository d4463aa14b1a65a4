package unnamed;

/** How a value of a row is shown: its curve over the control, its unit, and the name of the row. */
public final class UnitSpec
{
   private final CurveKind curve;
   private final UnitKind unit;
   private final String name;

   public UnitSpec(final CurveKind curve, final UnitKind unit, final String name)
   {
      assert Checks.checkArgument(curve != null && unit != null && name != null);
      this.curve = curve;
      this.unit = unit;
      this.name = name;
   }

   public UnitKind getUnit()
   {
      return unit;
   }

   public String getName()
   {
      return name;
   }

   /** The value in the unit, as shown: seconds with three decimals, a fraction as a percentage. */
   public String format(final double value)
   {
      return switch (unit)
      {
         case PERCENT -> Math.round(value * 1000) / 10.0 + " %";
         case SECONDS -> String.format(java.util.Locale.ROOT, "%.3f s", value);
         case NONE -> String.valueOf(value);
         default -> value + " " + unit.getSymbol();
      };
   }
}
