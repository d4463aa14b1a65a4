package unnamed;

/** A numeric field of an inspector with its range and default, which may be bipolar (centred on zero). */
public interface SlotValue extends FieldValue
{
   double getMin();

   double getMax();

   double getDefault();

   boolean isBipolar();
}
