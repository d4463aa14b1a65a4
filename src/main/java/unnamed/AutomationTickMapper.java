/*
 * Turns an offset into a time for an automation lane by stepping along the lane time axis's step
 * grid.
 */
package unnamed;

import com.drarovan.flt.widget.core.timeline.TimeAxis;

class AutomationTickMapper extends AbstractTickMapper {
   final AbstractAutomationLane lane;

   public AutomationTickMapper(final AbstractAutomationLane lane) {
      // The superclass gets a source wrapping the lane, and the lane is kept for time-axis access.
      super(new LaneAutomationSource(lane));
      this.lane = lane;
   }

   @Override
   protected double getTimeAtOffset(final double offset, final int segmentIndex) {
      final TimeAxis axis = lane.getTimeAxis();
      // An offset that falls in step 4 with segmentIndex 2 gives the time of step 6.
      return axis.getStepTime(axis.getStepIndex(offset) + segmentIndex);
   }
}
