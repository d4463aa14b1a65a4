package unnamed;

import java.util.Comparator;

/** Orders of events on a timeline. */
public final class TimeComparators
{
   private TimeComparators()
   {
   }

   /** Earlier events first. */
   public static Comparator<TimelineEvent> byTime()
   {
      return Comparator.comparingDouble(TimelineEvent::time);
   }
}
