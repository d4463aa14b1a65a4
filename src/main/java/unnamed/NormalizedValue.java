package unnamed;

/**
 * The range of a numeric parameter: its plain minimum, maximum and default, how plain values map to the normalized
 * range 0..1 that automation and controls use, and the unit and style it is shown with.
 */
public class NormalizedValue extends AbstractAutomatableParameter
{
   public static final ContextAccess TYPE = new ContextAccess("normalized_value", -4963)
   {
      @Override
      public Class getObjectClass()
      {
         return NormalizedValue.class;
      }
   };
   private double minimum;
   private double maximum;
   private double defaultValue;
   private Scaling scaling = Scaling.LINEAR;
   private String unitSymbol = "";

   /** A linear range from min to max with the default value. */
   public static NormalizedValue create(final double min, final double max, final double defaultValue)
   {
      final NormalizedValue value = new NormalizedValue();
      value.setRange(min, max, defaultValue);
      return value;
   }

   /** A range from min to max with the default value, scaled and shown in the unit. */
   public static NormalizedValue range(final double min, final double max, final double defaultValue,
      final Scaling scaling, final Unit unit)
   {
      final NormalizedValue value = create(min, max, defaultValue);
      value.scaling = scaling;
      value.unitSymbol = unit.getSymbol();
      return value;
   }

   protected NormalizedValue()
   {
   }

   protected final void setRange(final double min, final double max, final double defaultValue)
   {
      assert Checks.check(min <= max);
      assert Checks.check(defaultValue >= min && defaultValue <= max);
      this.minimum = min;
      this.maximum = max;
      this.defaultValue = defaultValue;
   }

   public double getMinimum()
   {
      return minimum;
   }

   public double getMaximum()
   {
      return maximum;
   }

   /** The plain default value. */
   public double getDefault()
   {
      return defaultValue;
   }

   /** The normalized position of the default value (where the range is centred). */
   public double getNormalized()
   {
      return toNormalized(defaultValue);
   }

   /** The normalized default value (automation without points has it). */
   @Override
   public double getDefaultValue()
   {
      return getNormalized();
   }

   /** The plain value of a normalized position (clamped to 0..1). */
   public double toValue(final double normalized)
   {
      return scaling.toValue(Math.max(0.0, Math.min(1.0, normalized)), minimum, maximum);
   }

   /** The normalized position (0..1) of a plain value (clamped to the range). */
   public double toNormalized(final double value)
   {
      return scaling.toNormalized(Math.max(minimum, Math.min(maximum, value)), minimum, maximum);
   }

   public void setUnit(final ValueUnit unit)
   {
      this.unitSymbol = unit.getSymbol();
   }
}
