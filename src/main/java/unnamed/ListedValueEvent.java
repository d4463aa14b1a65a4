package unnamed;

/**
 * A point of a value lane (automation, clip automation, note expression): a time, a normalized value (0..1) and
 * whether the value holds until the next point (a step) instead of moving towards it in a line.
 */
public class ListedValueEvent
{
   private double time;
   private double value;
   private boolean hold;

   public ListedValueEvent(final double time, final double value, final boolean hold)
   {
      assert Checks.check(value >= 0.0 && value <= 1.0);
      this.time = time;
      this.value = value;
      this.hold = hold;
   }

   public double getTime()
   {
      return time;
   }

   /** Only the owning {@link Listable} moves a point, so that its points stay in time order. */
   void setTime(final double time)
   {
      this.time = time;
   }

   public double getValue()
   {
      return value;
   }

   void setValue(final double value)
   {
      assert Checks.check(value >= 0.0 && value <= 1.0);
      this.value = value;
   }

   public boolean isHold()
   {
      return hold;
   }

   public void setHold(final boolean hold)
   {
      this.hold = hold;
   }

   @Override
   public String toString()
   {
      return "ListedValueEvent[time=" + time + ", value=" + value + (hold ? ", hold" : "") + "]";
   }
}
