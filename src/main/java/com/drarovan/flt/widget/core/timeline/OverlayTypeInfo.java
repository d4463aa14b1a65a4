package com.drarovan.flt.widget.core.timeline;

/** A class descriptor, under another name that the overlay level of the timeline widget classes gives it. */
public interface OverlayTypeInfo
{
}
