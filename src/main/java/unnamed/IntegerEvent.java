package unnamed;

/**
 * An automation point of an integer parameter: a time and an integer value. It holds its value until the next point (no curve leaves it).
 */
public class IntegerEvent extends InsertEvent implements AutomationEvent {
   private int intValue;

   public static IntegerEvent create(final double time, final int value) {
      final IntegerEvent event = new IntegerEvent();
      event.setTime(time);
      event.setIntValue(value);
      return event;
   }

   protected IntegerEvent() {
   }

   public int getIntValue() {
      return intValue;
   }

   public void setIntValue(final int value) {
      this.intValue = value;
   }

   /** The value as a number (the integer itself). */
   @Override
   public double getValue() {
      return intValue;
   }

   @Override
   public void setValue(final double value) {
      setIntValue((int) Math.round(value));
   }

   @Override
   public CurveType getCurveType() {
      return CurveType.HOLD;
   }

   /** A copy of the point with the same time and value. */
   public IntegerEvent duplicate() {
      return create(time(), intValue);
   }

   @Override
   public IntegerEvent copy() {
      return duplicate();
   }

   @Override
   public String toString() {
      return "IntegerEvent[time=" + time() + ", value=" + intValue + "]";
   }
}
