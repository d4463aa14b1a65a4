package unnamed;

import java.util.List;

/**
 * A set of points with values, ordered by time.
 */
public interface PointSet {

   List<? extends ValuedPoint> getPoints();

   default int getPointCount() {
      return getPoints().size();
   }
}
