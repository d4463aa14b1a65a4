package unnamed;

/** An event shown on a timeline (a marker, a clip's edge): its time (beats) and whether it is hidden. */
public interface TimelineEvent
{
   double time();

   boolean isHidden();

   /** The time (another name of {@link #time()}). */
   default double getTime()
   {
      return time();
   }

   /** Moves the event to the time (beats), keeping its length. */
   void moveTo(double time);
}
