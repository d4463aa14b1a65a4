package unnamed;

import com.drarovan.base.geom.Point;

/** Converts coordinates between widgets of one window. */
public final class TransformUtil
{
   private TransformUtil()
   {
   }

   /** The x (in {@code from}'s coordinates) in {@code to}'s. */
   public static double convertX(final ChildWindow from, final double x, final ChildWindow to)
   {
      final Point a = from.getPositionInWindow();
      final Point b = to.getPositionInWindow();
      return x + a.getX() - b.getX();
   }

   public static double convertY(final ChildWindow from, final double y, final ChildWindow to)
   {
      final Point a = from.getPositionInWindow();
      final Point b = to.getPositionInWindow();
      return y + a.getY() - b.getY();
   }
}
