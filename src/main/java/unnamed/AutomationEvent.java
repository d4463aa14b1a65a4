package unnamed;

/**
 * A point of an automation curve held in a lane: a time in beats, a normalized value and the curve that leaves it.
 * The point kinds (decimal {@link ValueEvent}s, integer, index and boolean points) are document objects.
 */
public interface AutomationEvent extends AutomationPoint, EventKey
{
   /** The time in beats. */
   double time();

   @Override
   default double getTime()
   {
      return time();
   }

   void setTime(double time);

   void setValue(double value);

   /** The value of the point for the parameter of the tag (its normalized value). */
   default double valueFor(final TimelineTag tag)
   {
      return valueAt(tag);
   }

   /** A locked point keeps its value when points are inserted beside it. */
   default boolean isLocked()
   {
      return false;
   }

   /** A fixed point is not moved or removed when a range around it is edited. */
   default boolean isFixed()
   {
      return false;
   }

   @Override
   default double getStart()
   {
      return time();
   }

   @Override
   default void setStart(final double start)
   {
      setTime(start);
   }

   /** A new point of the tag's lane at the time, on the curve between this point and the next one. */
   default AutomationEvent splitWith(final AutomationEvent next, final double time, final TimelineTag tag)
   {
      assert Checks.check(next == null || time >= getTime() && time <= next.getTime());
      return (AutomationEvent) segmentTo(next, time, tag);
   }

   /** A point of the tag's lane at the time, on the curve between this point and the next one. */
   default AutomationEvent between(final AutomationEvent next, final double time, final TimelineTag tag)
   {
      return splitWith(next, time, tag);
   }

   /**
    * How the point must be converted into a plain decimal point before it is written elsewhere (played back into
    * another lane), or null when it is one already.
    */
   default com.drarovan.ramona.core.ConversionMode needsConversion()
   {
      return null;
   }

   /** A copy of the point, not in any lane. */
   AutomationEvent copy();
}
