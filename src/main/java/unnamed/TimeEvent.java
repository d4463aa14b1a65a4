package unnamed;

/**
 * An event that lies in a lane of events ({@link EventLane}) from its time to its end: what edits that move events in
 * time (snap to grid, warp) take out of their lane, change and put back.
 */
public abstract class TimeEvent extends InsertEvent
{
   protected TimeEvent()
   {
   }

   /** The lane the event is in, or null while it is in none. */
   public EventLane getLane()
   {
      return null;
   }

   /** Where the event ends (beats): an event without a length ends where it starts. */
   public double getEnd()
   {
      return endTime();
   }
}
