/*
 * Holds an envelope's points as an unmodifiable copy of the given list, checked by assertion to
 * run in non-decreasing time order.
 */
package unnamed;

import java.util.List;

/** The points of an envelope (time and level), in time order. */
public class EnvelopePoints implements PointSet
{
   public EnvelopePoints(final List<? extends ValuedPoint> points)
   {
      // List.copyOf rejects a null list or null points, and later changes to the caller's list do
      // not reach this one.
      this.points = List.copyOf(points);
      for (int i = 1; i < this.points.size(); i++)
         assert Checks.check(this.points.get(i - 1).getTime() <= this.points.get(i).getTime());
   }

   @Override
   public List<? extends ValuedPoint> getPoints()
   {
      return points;
   }

   public int getCount()
   {
      return points.size();
   }

   private final List<? extends ValuedPoint> points;
}
