package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

/** Tests a node at a point within bounds (in the node's coordinates); gives what was hit, or null. */
public interface BoundedHitFunction
{
   Object apply(ChildWindow node, double x, double y, DoubleRectangle bounds);
}
