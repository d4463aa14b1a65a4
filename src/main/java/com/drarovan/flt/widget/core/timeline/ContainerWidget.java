package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/**
 * A widget of a timeline that holds content (a timeline view, a lane): {@link AbstractWidget2} (a child window with
 * its invariants) at the level where the timeline's widget classes start.
 */
public abstract class ContainerWidget extends AbstractWidget2
{
   protected ContainerWidget()
   {
   }
}
