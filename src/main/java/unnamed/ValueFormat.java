package unnamed;

import java.util.Locale;

/** How a control shows a number: its scale, its unit, the name of what it is, and whether a sign is always shown. */
public class ValueFormat
{
   private final ValueScale scale;
   private final ValueUnit unit;
   private final String name;
   private final boolean signed;

   public ValueFormat(final ValueScale scale, final ValueUnit unit, final String name)
   {
      this(scale, unit, name, false);
   }

   public ValueFormat(final ValueScale scale, final ValueUnit unit, final String name, final boolean signed)
   {
      this.scale = java.util.Objects.requireNonNull(scale);
      this.unit = java.util.Objects.requireNonNull(unit);
      this.name = name;
      this.signed = signed;
   }

   public ValueScale getScale()
   {
      return scale;
   }

   public String getName()
   {
      return name;
   }

   /** The number as text with its unit ("-3.0 dB", "+12.5 ct", "120.00 BPM"). */
   public String format(final double value)
   {
      final double shown = scale.toDisplay(value);
      final String number = String.format(Locale.ROOT, signed ? "%+.1f" : "%.2f", shown);
      return unit.getSymbol().isEmpty() ? number : number + " " + unit.getSymbol();
   }
}
