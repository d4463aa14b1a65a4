package com.drarovan.flt.widget.core.timeline;

/**
 * The base of the track widgets of timelines: a row of the timeline (it lays out clips, markers and labels as the timeline's rows do) that shows one track.
 */
public abstract class TrackBase extends TimelineLayout implements WidgetModelSource
{
   protected TrackBase()
   {
   }
}
