package com.drarovan.flt.widget.core.timeline;

/** A class descriptor, under the name that the layout level of the timeline widget classes (rows, overlays) gives it. */
public interface LayoutInfo
{
}
