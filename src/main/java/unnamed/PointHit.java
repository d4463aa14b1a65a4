package unnamed;

/** A hit of a point-like part of a node (a handle, a marker). */
public class PointHit extends HitResult
{
   public PointHit(final ChildWindow node, final int index, final double x, final double y)
   {
      super(node, index, x, y, true);
   }
}
