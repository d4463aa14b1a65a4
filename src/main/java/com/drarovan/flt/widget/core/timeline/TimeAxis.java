package com.drarovan.flt.widget.core.timeline;

/**
 * The time grid of a lane: the times of its steps (grid lines, in beats), counted from the start of the timeline.
 */
public interface TimeAxis
{
   /** The time (beats) of the step with the index. */
   double getStepTime(int index);

   /** The index of the step at or before the time (beats). */
   int getStepIndex(double time);
}
