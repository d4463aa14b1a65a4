package com.drarovan.flt.widget.core.timeline;

import unnamed.ViewHandle;

/**
 * An item shown on a timeline.
 */
public interface TimelineItem
{
    /** The view of the item's value range, or null when it has none. */
    ViewHandle getViewHandle();
}
