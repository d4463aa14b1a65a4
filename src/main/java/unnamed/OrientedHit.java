package unnamed;

import com.drarovan.base.geom.Orientation;

/** A hit along one axis: the node and the distance of the point from the node's edge along the orientation. */
public class OrientedHit
{
   private final ChildWindow node;
   private final Orientation orientation;
   private final double position;

   public OrientedHit(final ChildWindow node, final Orientation orientation, final double position)
   {
      this.node = node;
      this.orientation = orientation;
      this.position = position;
   }

   public double getPosition()
   {
      return position;
   }
}
