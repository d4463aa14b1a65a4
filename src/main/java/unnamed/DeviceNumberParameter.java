package unnamed;

/**
 * A numeric parameter of a device defined in code (see {@link NumberParameter#create}): its name, its range (with
 * the default it starts at), the channel layout it is made for, and its value, kept within the range.
 */
public final class DeviceNumberParameter implements NumberParameter {

   private final String name;
   private final NormalizedValue range;
   private final ParameterScale layout;
   private double value;

   DeviceNumberParameter(final String name, final NormalizedValue range, final ParameterScale layout) {
      assert Checks.check(name != null && range != null);
      this.name = name;
      this.range = range;
      this.layout = layout;
      this.value = range.getDefaultValue();
   }

   public String getName() {
      return name;
   }

   @Override
   public Number getMinValue() {
      return range.getMinimum();
   }

   @Override
   public Number getMaxValue() {
      return range.getMaximum();
   }

   @Override
   public int getIntegerValue() {
      return (int) Math.round(value);
   }

   @Override
   public long getLongValue() {
      return Math.round(value);
   }

   @Override
   public double getDoubleValue() {
      return value;
   }

   @Override
   public void setIntegerValue(final int newValue) {
      setDoubleValue(newValue);
   }

   @Override
   public void setLongValue(final long newValue) {
      setDoubleValue(newValue);
   }

   @Override
   public void setFloatValue(final float newValue) {
      setDoubleValue(newValue);
   }

   /** Sets the value, kept within the range. */
   @Override
   public void setDoubleValue(final double newValue) {
      value = Math.max(range.getMinimum(), Math.min(range.getMaximum(), newValue));
   }

   @Override
   public Object getValue() {
      return value;
   }

   @Override
   public void setValue(final Object newValue) {
      assert Checks.check(newValue instanceof Number);
      setDoubleValue(((Number) newValue).doubleValue());
   }

   @Override
   public String toString() {
      return name + "=" + value;
   }
}
