package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Point;

/** Maps points between the coordinates of nodes of one window. */
public final class CoordinateMapper
{
   private CoordinateMapper()
   {
   }

   /** The point, given in the coordinates of {@code from}, in those of {@code to}. */
   public static DoublePoint mapPoint(final ChildWindow from, final DoublePoint point, final ChildWindow to)
   {
      if (from == to)
         return point;
      final Point a = from.getPositionInWindow();
      final Point b = to.getPositionInWindow();
      return new DoublePoint(point.getX() + a.getX() - b.getX(), point.getY() + a.getY() - b.getY());
   }
}
