package com.drarovan.flt.widget.core.timeline;

/** The core state of a timeline widget, as a node of the widget model (what {@code getNode()} copies). */
public interface TimelineCore
{
   /** The class descriptor of the node. */
   TimelineCoreType getType();
}
