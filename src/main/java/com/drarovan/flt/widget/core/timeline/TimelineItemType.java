package com.drarovan.flt.widget.core.timeline;

import unnamed.MenuType;

/**
 * The class descriptor of a timeline item ({@link AbstractTimelineItem}), the item level of the widget descriptors.
 * An item at this level is abstract (it has no type of its own to give): each concrete item's descriptor extends
 * this one.
 */
public abstract class TimelineItemType extends MenuType
{
   protected TimelineItemType(final String name, final int id)
   {
      super(name, id);
   }
}
