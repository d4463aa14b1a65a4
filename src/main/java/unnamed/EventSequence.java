package unnamed;

import java.util.List;

/**
 * A run of automation points with a length: the points (times from 0) of a clip's curve, to be copied into a lane.
 */
public record EventSequence(List items, double length)
{
   public EventSequence
   {
      items = List.copyOf(items);
   }

   /** Whether the points are in time order and within 0..length. */
   public boolean isValid()
   {
      double previous = 0.0;
      for (final Object item : items)
      {
         final double time = EventIndex.timeOf(item);
         if (time < previous || time > length)
            return false;
         previous = time;
      }
      return length >= 0.0;
   }
}
