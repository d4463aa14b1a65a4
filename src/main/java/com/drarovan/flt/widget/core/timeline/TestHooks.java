package com.drarovan.flt.widget.core.timeline;

/** A track widget of a timeline, as an object of the widget model; its class descriptor is {@link TrackDescriptor}. */
public class TestHooks extends AbstractTimelineTrackWidget
{
   public TestHooks()
   {
   }
}
