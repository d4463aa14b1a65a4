package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Carries the ranges of time of one automation lane over to another (when a device is converted and its automation
 * copied to the new device's lane). Both lanes lie on the same timeline, so a range keeps its times; what the
 * remapper leaves out is a range that is empty, or one that the target lane (or a range remapped before it) already
 * covers. A range that only partly overlaps one already there at its start or end is carried over as the part not
 * yet covered.
 */
public class TimeRangeRemapper
{
   private final List<TimeRange> remapped = new ArrayList<>();

   public TimeRangeRemapper()
   {
   }

   /**
    * The range of the target lane for the range of the source lane, or null when there is nothing to carry over.
    */
   public TimeRange remap(final TimeRange range, final AutomationLane source, final LaneEntry target)
   {
      assert Checks.check(range != null);
      assert Checks.check(source != null && target != null);
      if (range.isEmpty())
      {
         return null;
      }

      double start = range.getStart();
      double end = range.getEnd();
      final List<TimeRange> covered = new ArrayList<>(remapped);
      target.getTimeRanges().forEach(covered::add);
      covered.sort(Comparator.comparingDouble(TimeRange::getStart));
      for (final TimeRange other : covered)
      {
         if (other.getStart() <= start && other.getEnd() >= end)
         {
            return null;
         }
         if (other.getStart() <= start && other.getEnd() > start)
         {
            start = other.getEnd();
         }
         else if (other.getStart() < end && other.getEnd() >= end)
         {
            end = other.getStart();
         }
      }
      if (start >= end)
      {
         return null;
      }

      final TimeRange result = TimeRange.of(start, end);
      remapped.add(result);
      return result;
   }
}
