package com.drarovan.flt.widget.core.timeline;

/**
 * A timeline lane as a lane makes it of itself ({@link AbstractTimelineLane#createLaneValue()}): the concrete lane
 * that stands for it as a widget and model object, and its copy.
 */
public abstract class LaneValue extends AbstractTimelineLane
{
   protected LaneValue()
   {
   }
}
