package com.drarovan.flt.widget.core.timeline;

/** A class descriptor, under the name that the lane level of the timeline widget classes gives it. */
public interface LaneTypeInfo
{
}
