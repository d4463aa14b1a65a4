package com.drarovan.flt.widget.core.timeline;

import unnamed.ViewHandle;

/**
 * An item shown on a timeline.
 */
public interface TimelineItem
{
    /** The view of the item's value range, or null when it has none. */
    ViewHandle getViewHandle();

    /** The colours the item's selection is painted in; items without colours of their own use the default ones. */
    default unnamed.ItemColors colors()
    {
        return unnamed.ItemColors.DEFAULT;
    }

    /** How the item stands in the selection; items that cannot be selected never are. */
    default unnamed.SelectionState selection()
    {
        return unnamed.SelectionState.NOT_SELECTED;
    }
}
