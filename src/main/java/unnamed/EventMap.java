package unnamed;

import java.util.List;

/**
 * The sections (clips) of a track lane in time order, as the automation under them sees them: the section at a
 * time, the one after it, and the parameter whose automation the sections carry.
 */
public interface EventMap extends SectionSource
{
   /** The sections in time order. */
   List getEvents();

   /** The section covering the time, or null. */
   InsertEvent eventAtTime(double time);

   /** The first section starting after the time, or null. */
   InsertEvent lookup(double time);

   /** The last section ending at or before the time, or null. */
   Object findBefore(double time);

   /** The first section starting at or after the time, or null. */
   Object findAfter(double time);

   /** The index of the section covering the time, or -1. */
   int indexOfTime(double time);

   TimeRange get(int index);

   /** How many sections there are. */
   default int size()
   {
      return getEvents().size();
   }

   /** The index of the section (this very one), or -1. */
   default int indexOf(final TimeRange range)
   {
      for (int i = 0, n = size(); i < n; i++)
      {
         if (get(i) == range)
         {
            return i;
         }
      }
      return -1;
   }

   /** Whether the sections lie on the arranger now (their lane is placed in a document). */
   boolean isActive();

   AbstractAutomatableParameter getParameter();
}
