/*
 * The constructor inserts the point into the lane at once. setTime and setValue only store a
 * pending position, and apply writes that position to the lane by moving the point. The session
 * ends once: close keeps the point and cancel removes it. setTime, setValue, apply, close and
 * cancel each assert it is still open.
 */
package unnamed;

/**
 * Inserts a point into a {@link Listable} and moves it while the user drags it. Values are normalized (0..1) and
 * kept within that range; times are kept at or after {@code minTime}.
 */
public class ValueEventInsertion implements InsertPointOwner
{
   private final Listable lane;
   private final ListedValueEvent event;
   private final double minTime;
   private double time;
   private double value;
   private boolean open = true;

   public ValueEventInsertion(final Listable lane, final double time, final double value, final boolean hold)
   {
      this(lane, time, value, hold, Double.NEGATIVE_INFINITY);
   }

   public ValueEventInsertion(final Listable lane, final double time, final double value, final boolean hold,
      final double minTime)
   {
      assert Checks.check(lane != null);
      this.lane = lane;
      this.minTime = minTime;
      // Example: with minTime 2.0, a time of 1.5 starts at 2.0; the default minTime of negative
      // infinity leaves any time as it is.
      this.time = Math.max(time, minTime);
      this.value = ClampUtil.clamp(value, 0.0, 1.0);
      this.event = lane.insertValueEvent(this.time, this.value, hold);
   }

   @Override
   public ListedValueEvent getReferenceEvent()
   {
      return event;
   }

   @Override
   public double getValue()
   {
      // Reads the point itself, so a value set but not yet applied is not returned.
      return event.getValue();
   }

   @Override
   public void setTime(final double time)
   {
      assert Checks.check(open);
      this.time = Math.max(time, minTime);
   }

   @Override
   public void setValue(final double value)
   {
      assert Checks.check(open);
      this.value = ClampUtil.clamp(value, 0.0, 1.0);
   }

   @Override
   public void apply()
   {
      assert Checks.check(open);
      lane.moveValueEvent(event, time, value);
   }

   @Override
   public void close()
   {
      assert Checks.check(open);
      open = false;
   }

   @Override
   public void cancel()
   {
      assert Checks.check(open);
      open = false;
      lane.removeValueEvent(event);
   }
}
