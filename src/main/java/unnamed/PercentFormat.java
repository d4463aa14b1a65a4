/*
 * Formats a fraction as a percentage with one decimal place, through one shared linear percent
 * format.
 */
package unnamed;

import java.util.Locale;

/** Shows a number from 0 to 1 as a percentage. */
public final class PercentFormat extends ValueFormat
{
   private static final PercentFormat INSTANCE = new PercentFormat();

   private PercentFormat()
   {
      super(ValueScale.LINEAR, ValueUnit.PERCENT, "Percent");
   }

   public static PercentFormat instance()
   {
      return INSTANCE;
   }

   @Override
   public String format(final double value)
   {
      // The value is multiplied by 100, and the root locale keeps a point as the decimal
      // separator. For example, 0.1234 gives "12.3 %".
      return String.format(Locale.ROOT, "%.1f %%", value * 100.0);
   }
}
