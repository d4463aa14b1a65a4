package com.drarovan.flt.widget.core.timeline;

/** A timeline widget, under the name that the timeline level of the timeline widget classes gives it. */
public interface TimelineModelSource
{
}
