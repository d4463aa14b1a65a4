package com.drarovan.flt.widget.core.timeline;

/**
 * The base of the overlay widgets of timelines: widgets laid over a timeline's rows (they share the row layout of
 * the timeline) rather than placed in one of them.
 */
public abstract class OverlayBase extends TimelineLayout implements OverlayModelSource, WidgetModelSource
{
   protected OverlayBase()
   {
   }
}
