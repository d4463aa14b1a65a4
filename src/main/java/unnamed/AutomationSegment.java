package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of automation as copied from a lane: the points in a range of time (in beats), their times relative to the
 * range's start. Segments are values; each change makes a new one.
 */
public final class AutomationSegment
{
   /** A point of a segment: its time from the segment's start, its value, and whether it holds its value. */
   public record Point(double time, double value, boolean hold)
   {
   }

   private final double start;
   private final double length;
   private final List<Point> points;

   public AutomationSegment(final double start, final double length, final List<Point> points)
   {
      assert Checks.check(length >= 0);
      this.start = start;
      this.length = length;
      this.points = List.copyOf(points);
   }

   public double getStart()
   {
      return start;
   }

   public double getLength()
   {
      return length;
   }

   public double getEnd()
   {
      return start + length;
   }

   /** The number of points of the segment. */
   public int getSize()
   {
      return points.size();
   }

   public List<Point> getPoints()
   {
      return points;
   }

   /** The same points, the segment starting at the time. */
   public AutomationSegment movedTo(final double time)
   {
      return new AutomationSegment(time, length, points);
   }

   /**
    * The segment made the length: its points repeated every {@code period} beats until the length, or cut off there.
    * Null when the length or period is not positive.
    */
   public AutomationSegment withLength(final double newLength, final double period)
   {
      if (newLength <= 0 || period <= 0)
         return null;
      final List<Point> result = new ArrayList<>();
      for (double offset = 0; offset < newLength; offset += period)
         for (final Point point : points)
            if (point.time() < period && offset + point.time() < newLength)
               result.add(new Point(offset + point.time(), point.value(), point.hold()));
      return new AutomationSegment(start, newLength, result);
   }

   @Override
   public String toString()
   {
      return "AutomationSegment[" + start + "+" + length + ", " + points + "]";
   }
}
