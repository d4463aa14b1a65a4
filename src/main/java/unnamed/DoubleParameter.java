package unnamed;

/**
 * A parameter with a number value that a widget's member can be bound to: the
 * widget reads it and, when it may be set, sets it.
 */
public interface DoubleParameter
{
   /** Whether the value may be set (a parameter driven by something else may not). */
   boolean isSettable();

   double getDoubleValue();

   void setDoubleValue(double value);
}
