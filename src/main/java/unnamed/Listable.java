package unnamed;

import java.util.List;

/**
 * The points of a value lane in time order, as the timeline editors read and edit them: where a point at a time
 * goes, the value of the lane at a time, and inserting, moving and removing points.
 */
public interface Listable
{
   /** The index at which a point at the time is inserted (after the points at the same time). */
   int indexOf(double time);

   /**
    * The normalized value of the lane at the time. {@code before}: at the time of a point, the value that the lane
    * had just before it. {@code snap}: the value rounded to the lane's value steps, if it has any.
    */
   double valueAt(double time, boolean before, boolean snap);

   /** The points, in time order (read only). */
   List<ListedValueEvent> getValueEvents();

   ListedValueEvent insertValueEvent(double time, double value, boolean hold);

   /** Moves the point to the time and value, keeping the points in time order. */
   void moveValueEvent(ListedValueEvent event, double time, double value);

   void removeValueEvent(ListedValueEvent event);
}
