package unnamed;

/**
 * An element of a time-ordered event list, found by its time (lists look it up with {@code indexOf}); its start is
 * its time.
 */
public interface EventKey
{
   /** The time in beats. */
   double time();

   void setTime(double time);

   default double getStart()
   {
      return time();
   }
}
