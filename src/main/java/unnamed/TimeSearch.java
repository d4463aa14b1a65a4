package unnamed;

import java.util.List;

/** Searches in lists of timed items (breakpoints, events on a timeline) that are in time order. */
public final class TimeSearch
{
   private TimeSearch()
   {
   }

   /**
    * Where an item at the time goes into the list so that it stays in time order: after the items at the time when
    * {@code after}, else before them.
    */
   public static int insertionIndex(final List list, final double time, final boolean after)
   {
      int low = 0;
      int high = list.size();
      while (low < high)
      {
         final int middle = (low + high) >>> 1;
         final double itemTime = timeOf(list.get(middle));
         if (itemTime < time || (after && itemTime == time))
            low = middle + 1;
         else
            high = middle;
      }
      return low;
   }

   /** The time of a timed item. */
   public static double timeOf(final Object item)
   {
      if (item instanceof final InsertEvent event)
         return event.time();
      if (item instanceof final TimelineEvent event)
         return event.time();
      throw new IllegalArgumentException("not a timed item: " + item);
   }
}
