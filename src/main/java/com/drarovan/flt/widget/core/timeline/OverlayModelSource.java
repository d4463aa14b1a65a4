package com.drarovan.flt.widget.core.timeline;

/** A timeline overlay widget, under the name that the overlay level of the timeline widget classes gives it. */
public interface OverlayModelSource
{
}
