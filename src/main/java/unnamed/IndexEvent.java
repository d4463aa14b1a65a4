package unnamed;

/**
 * An automation point of a choice parameter: a time and the index of the chosen item. It holds its value until the next point (no curve leaves it).
 */
public class IndexEvent extends InsertEvent implements AutomationEvent {
   private int index;

   public static IndexEvent create(final double time, final int value) {
      final IndexEvent event = new IndexEvent();
      event.setTime(time);
      event.setIntValue(value);
      return event;
   }

   protected IndexEvent() {
   }

   public int getIntValue() {
      return index;
   }

   public void setIntValue(final int value) {
      assert Checks.check(value >= 0);
      this.index = value;
   }

   /** The value as a number (the index). */
   @Override
   public double getValue() {
      return index;
   }

   @Override
   public void setValue(final double value) {
      setIntValue((int) Math.max(0, Math.round(value)));
   }

   @Override
   public CurveType getCurveType() {
      return CurveType.HOLD;
   }

   /** A copy of the point with the same time and value. */
   public IndexEvent duplicate() {
      return create(time(), index);
   }

   @Override
   public IndexEvent copy() {
      return duplicate();
   }

   @Override
   public String toString() {
      return "IndexEvent[time=" + time() + ", value=" + index + "]";
   }
}
