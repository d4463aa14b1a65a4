package unnamed;

/**
 * An automation point of an on/off parameter: a time and on or off. It holds its value until the next point (no curve leaves it).
 */
public class BoolEvent extends InsertEvent implements AutomationEvent {
   private boolean state;

   public static BoolEvent create(final double time, final boolean value) {
      final BoolEvent event = new BoolEvent();
      event.setTime(time);
      event.setBoolValue(value);
      return event;
   }

   protected BoolEvent() {
   }

   public boolean getBoolValue() {
      return state;
   }

   public void setBoolValue(final boolean value) {
      this.state = value;
   }

   /** The value as a number (1 for on, 0 for off). */
   @Override
   public double getValue() {
      return state ? 1.0 : 0.0;
   }

   @Override
   public void setValue(final double value) {
      setBoolValue(value >= 0.5);
   }

   @Override
   public CurveType getCurveType() {
      return CurveType.HOLD;
   }

   /** A copy of the point with the same time and value. */
   public BoolEvent duplicate() {
      return create(time(), state);
   }

   @Override
   public BoolEvent copy() {
      return duplicate();
   }

   @Override
   public String toString() {
      return "BoolEvent[time=" + time() + ", value=" + state + "]";
   }
}
