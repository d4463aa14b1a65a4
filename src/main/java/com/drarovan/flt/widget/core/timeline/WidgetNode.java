package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractNode;

/**
 * A node of the widget tree of a timeline (an item shown on a timeline is one): {@link AbstractNode} at the level
 * where the timeline's item classes start.
 */
public abstract class WidgetNode extends AbstractNode
{
   protected WidgetNode()
   {
   }
}
