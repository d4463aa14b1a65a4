package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Searching time-ordered event lists (by binary search on each element's time), and the time bounds that lanes,
 * clips and labels use.
 *
 * <p>The time of an element: {@link EventKey#getStart()}, {@link NewEvent#getTime()}, {@link InsertEvent#time()},
 * {@link TimedPoint}, {@link TimedEvent} or {@link ListedValueEvent} times, or a {@link Number} itself.
 */
public final class EventIndex
{
   /** The earliest time an event may have. */
   public static final double MIN_TIME = -1.0E9;
   /** The latest time an event may have. */
   public static final double MAX_TIME = 1.0E9;
   public static final double MIN = MIN_TIME;
   public static final double MAX = MAX_TIME;
   /** Time beyond the last element (a label that nothing follows runs to it). */
   public static final double END = MAX_TIME;
   /** Stand for "no neighbour" before and after a point when neighbours' times and values are compared. */
   public static final double MIN_VALUE = -Double.MAX_VALUE;
   public static final double MAX_VALUE = Double.MAX_VALUE;

   private EventIndex()
   {
   }

   /** The time of a list element (see the class comment). */
   public static double timeOf(final Object element)
   {
      if (element instanceof EventKey key)
         return key.getStart();
      if (element instanceof NewEvent event)
         return event.getTime();
      if (element instanceof InsertEvent event)
         return event.time();
      if (element instanceof TimedPoint point)
         return point.getTime();
      if (element instanceof TimedEvent event)
         return event.getTime();
      if (element instanceof ListedValueEvent event)
         return event.getTime();
      if (element instanceof Number number)
         return number.doubleValue();
      throw new IllegalArgumentException("Not a timed element: " + element);
   }

   /**
    * Binary search for the time in a time-ordered list: the index of an element at the time (the first of several
    * when {@code first}, else the last), or {@code -(insertion index) - 1} when no element lies at the time.
    */
   public static int search(final List<?> events, final double time, final boolean first)
   {
      int low = 0;
      int high = events.size() - 1;
      int found = -1;
      while (low <= high)
      {
         final int mid = (low + high) >>> 1;
         final double t = timeOf(events.get(mid));
         if (t < time)
            low = mid + 1;
         else if (t > time)
            high = mid - 1;
         else
         {
            found = mid;
            if (first)
               high = mid - 1;
            else
               low = mid + 1;
         }
      }
      return found >= 0 ? found : -low - 1;
   }

   /** {@link #search} under the name the lanes use. */
   public static int find(final List<?> events, final double time, final boolean first)
   {
      return search(events, time, first);
   }

   /** The insertion index that a negative search result stands for. */
   public static int normalize(final int found)
   {
      return found < 0 ? -found - 1 : found;
   }

   /**
    * Where an element at the time goes in the time-ordered list: after the elements at the same time when
    * {@code after}, else before them.
    */
   public static int indexFor(final List<?> events, final double time, final boolean after)
   {
      final int found = search(events, time, !after);
      if (found < 0)
         return -found - 1;
      return after ? found + 1 : found;
   }

   /** The elements of the time-ordered list from start to end (the end included when {@code inclusive}). */
   public static List<Object> eventsInRange(final List<?> events, final double start, final double end,
      final boolean inclusive)
   {
      final List<Object> result = new ArrayList<>();
      for (int i = indexFor(events, start, false); i < events.size(); i++)
      {
         final Object event = events.get(i);
         final double t = timeOf(event);
         if (t > end || !inclusive && t == end)
            break;
         result.add(event);
      }
      return result;
   }

   /** The earliest time among the elements (0 for none): how far a group of items reaches before its others. */
   public static double leadingSpan(final Collection<?> items)
   {
      double earliest = Double.POSITIVE_INFINITY;
      for (final Object item : items)
         earliest = Math.min(earliest, startOf(item));
      return items.isEmpty() ? 0.0 : earliest;
   }

   /** The offset by which a group of items moves so that its earliest item starts at 0. */
   public static double of(final List<?> items)
   {
      return -leadingSpan(items);
   }

   /** The time between two timed elements (from the first to the second). */
   public static double gapBetween(final Object first, final Object second)
   {
      return timeOf(second) - timeOf(first);
   }

   /**
    * The position in a clip's content of a time relative to the clip's start: shifted by the clip's start offset
    * and, when its content loops, wrapped into the played range. Items that are not resizable clips have no offset.
    * {@code loopLength}: the length to wrap at when the clip gives none (0: no wrapping).
    */
   public static double toOffset(final double time, final Object clip, final double loopLength)
   {
      if (!(clip instanceof ResizableItem item))
         return time;
      final double position = time + item.getStartOffset();
      final LoopRange loop = item.getLoop();
      final ClipRange range = item.getClipRange();
      final double length = loop != null && loop.getRepeatCount() > 1 && range != null ? range.getLength() : loopLength;
      final double loopStart = item.getLoopStart();
      if (length > 0.0 && position >= loopStart + length)
         return loopStart + (position - loopStart) % length;
      return position;
   }

   /** The time moved to the nearest whole beat of the clip's content. */
   public static double snapToGrid(final double time, final ResizableItem clip)
   {
      final double contentOrigin = clip.getStartTime() - clip.getStartOffset();
      return contentOrigin + Math.rint(time - contentOrigin);
   }

   private static double startOf(final Object item)
   {
      if (item instanceof ResizableItem clip)
         return clip.getStartTime();
      return timeOf(item);
   }
}
