package unnamed;

import java.util.function.Function;

/**
 * A parameter that shows another one, its source, through a conversion: its value is the source's value converted,
 * and a value set on it is converted back before it is set on the source. An on/off source is seen as the number 0
 * (off) or 1 (on) in the range 0 to 1.
 */
public class ConvertingParameter
{
   private final Source source;
   private final Function<Double, Double> conversion;
   private final Function<Double, Double> reversion;

   public ConvertingParameter(final BooleanValue source, final Function<Double, Double> conversion,
      final Function<Double, Double> reversion)
   {
      assert Checks.check(source != null);
      assert Checks.check(conversion != null);
      assert Checks.check(reversion != null);
      this.source = new Source(source);
      this.conversion = conversion;
      this.reversion = reversion;
   }

   /** The source parameter, as a number in its range. */
   public Source getSource()
   {
      return source;
   }

   /** The value shown for the source value (null for null). */
   public Object convert(final Double sourceValue)
   {
      return sourceValue != null ? conversion.apply(sourceValue) : null;
   }

   /** The source value for a value shown (null for null). */
   public Object revert(final Double value)
   {
      return value != null ? reversion.apply(value) : null;
   }

   /** The value shown: the source's value converted. */
   public Object getValue()
   {
      return convert(source.getValue());
   }

   /** An on/off value seen as a number from 0 (off) to 1 (on). */
   public static final class Source implements ViewHandle
   {
      private final BooleanValue value;

      private Source(final BooleanValue value)
      {
         this.value = value;
      }

      public Double getValue()
      {
         return value.getValue() ? 1.0 : 0.0;
      }

      /** Sets the source: on for a number of one half or more. */
      public void setValue(final Double number)
      {
         assert Checks.check(number != null);
         value.setValue(number >= 0.5);
      }

      @Override
      public Double getMinValue()
      {
         return 0.0;
      }

      @Override
      public Double getMaxValue()
      {
         return 1.0;
      }
   }
}
