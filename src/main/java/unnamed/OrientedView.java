package unnamed;

import com.drarovan.base.geom.Orientation;

/** A view laid out along one direction, with the node that shows it. */
public interface OrientedView
{
   Orientation getOrientation();

   ViewNode getView();
}
