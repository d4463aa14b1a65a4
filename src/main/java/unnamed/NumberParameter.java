package unnamed;

/**
 * A numeric parameter value with its range, readable and writable as any number type.
 */
public interface NumberParameter extends ParameterValue {

   /** A numeric parameter of a device defined in code: named, in the range (starting at its default). */
   static NumberParameter create(final String name, final NormalizedValue range, final ParameterScale layout) {
      return new DeviceNumberParameter(name, range, layout);
   }

   Number getMinValue();

   Number getMaxValue();

   int getIntegerValue();

   long getLongValue();

   double getDoubleValue();

   void setIntegerValue(int value);

   void setLongValue(long value);

   void setFloatValue(float value);

   void setDoubleValue(double value);
}
