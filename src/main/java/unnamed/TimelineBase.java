package unnamed;

/**
 * The base of the recorders that write points into an automation lane as they arrive (while automation is recorded
 * or rendered into it): the lane (the cache of the curve written so far), the parameter whose automation the points
 * are, and the value the lane starts a sequence with (-1: none, the points' own).
 */
abstract class TimelineBase implements Transaction
{
   /** The lane that the points are written into. */
   protected final AutomationLane2 cache;
   /** The parameter whose automation the points are (their tag). */
   protected final AbstractAutomatableParameter INSTANCE;
   /** The value that a recorded sequence starts from, or -1 for none. */
   protected final double sampleReferenceHandle;

   protected TimelineBase(final AutomationLane2 cache, final AbstractAutomatableParameter parameter,
      final double startValue)
   {
      assert Checks.check(cache != null);
      assert Checks.check(parameter != null);
      assert Checks.check(startValue == -1.0 || startValue >= 0.0 && startValue <= 1.0);
      this.cache = cache;
      this.INSTANCE = parameter;
      this.sampleReferenceHandle = startValue;
   }

   /** Adds a point; {@code immediate}: the point may still be moved by the next one (it is pending). */
   @Override
   public abstract void addEvent(AutomationEvent event, boolean immediate);

   /** Ends the sequence being recorded. */
   public abstract void flush();

   /** Whether the lane was changed by others since the last point was written (the recorder must start over). */
   public abstract boolean needsRefresh();

   /** Ends the sequence and tells the lane's listeners of the points written. */
   @Override
   public void apply()
   {
      flush();
      cache.notifyChanged();
   }

   @Override
   public AbstractAutomatableParameter getParameter()
   {
      return INSTANCE;
   }

   /** The normalized value of the point, for the parameter. */
   protected double normalizedValue(final AutomationEvent event)
   {
      return event.valueFor(INSTANCE);
   }

   /** The tag that decides whether the lane lets a point go (the parameter, now). */
   protected TimelineTag now()
   {
      return INSTANCE;
   }

   /** Takes the point at the index out of the lane. */
   protected void removeAt(final int index)
   {
      cache.removeEvent(cache.getEvent(index), index, false);
   }

   /** Takes the point, which lies at the index, out of the lane. */
   protected void removeEvent(final AutomationEvent event, final int index)
   {
      cache.removeEvent(event, index, false);
   }

   /** A new cache of the recorded path, from the time the sequence starts at. */
   protected PathCache createPathCache(final double startTime)
   {
      return new PathCache(startTime);
   }

   /**
    * A point that arrived before the end of the sequence (after the sequence was ended): it starts a sequence of its
    * own.
    */
   protected void handleOutOfOrder(final AutomationEvent event)
   {
      addEvent(event, false);
   }
}
