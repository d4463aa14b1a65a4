package com.drarovan.flt.widget.core.timeline;

/** A timeline lane widget, under the name that the lane level of the timeline widget classes gives it. */
public interface LaneModelSource
{
}
