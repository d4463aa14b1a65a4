package unnamed;

import com.drarovan.ramona.core.EventRecord;

/**
 * Finds how a selection holds the points that a lane paints: the record of a point in the scope that the lane's
 * selection context selects in.
 */
public final class EventRecords
{
   /** The record of the point in the scope (equal to the one a selection holds for it there). */
   public EventRecord lookup(final AutomationPoint point, final Object scope)
   {
      assert Checks.check(point != null);
      return new EventRecord(point, scope);
   }
}
