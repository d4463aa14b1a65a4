package unnamed;

/**
 * A numeric parameter value with its range, readable and writable as any number type.
 */
public interface NumberParameter extends ParameterValue {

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
