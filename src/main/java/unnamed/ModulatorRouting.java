package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The routing of a modulator in a serialized document: the points (value ranges) that it routes, and the range that
 * limits it.
 */
final class ModulatorRouting extends PersistentObject {

   ModulatorRouting(final PropertyElement element) {
      super(element);
   }

   /** The routed points, each a range over its element. */
   List<ValueRange> getPoints() {
      final List<ValueRange> points = new ArrayList<>();
      if (element.get(PropertyKeys.POINTS) instanceof List<?> list) {
         for (final Object point : list) {
            if (point instanceof PropertyElement pointElement) {
               points.add(new ValueRange(pointElement));
            }
         }
      }
      return points;
   }

   void addPoint(final PropertyElement point) {
      element.addElement(PropertyKeys.POINTS, point);
   }

   /** Removes all points. */
   void clear() {
      element.remove(PropertyKeys.POINTS);
   }

   void setRange(final PropertyElement range) {
      element.setElement(PropertyKeys.RANGE, range);
   }
}
