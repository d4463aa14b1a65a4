package com.drarovan.flt.widget.core.timeline;

/** A timeline widget, as an object of the widget model; its class descriptor is {@link TimelineDescriptor}. */
public class TimelineModel extends AbstractTimelineWidget2
{
   public TimelineModel()
   {
   }
}
