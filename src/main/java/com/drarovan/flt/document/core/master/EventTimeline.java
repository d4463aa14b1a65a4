package com.drarovan.flt.document.core.master;

/** A timeline of events in time order, as regions of it read it: how many there are and when each one starts. */
public interface EventTimeline
{
   int getEventCount();

   /** The time (beats) of the event at the index. */
   double getEventTime(int index);

   /** The index of the first event at or after the time (the event count when there is none). */
   default int indexAtOrAfter(final double time)
   {
      int low = 0;
      int high = getEventCount();
      while (low < high)
      {
         final int mid = (low + high) >>> 1;
         if (getEventTime(mid) < time)
            low = mid + 1;
         else
            high = mid;
      }
      return low;
   }
}
