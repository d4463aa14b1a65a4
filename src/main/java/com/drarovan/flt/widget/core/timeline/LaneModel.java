package com.drarovan.flt.widget.core.timeline;

/** A lane widget of a timeline, as an object of the widget model; its class descriptor is {@link LaneDescriptor}. */
public class LaneModel extends AbstractTimelineLaneWidget
{
   public LaneModel()
   {
   }
}
