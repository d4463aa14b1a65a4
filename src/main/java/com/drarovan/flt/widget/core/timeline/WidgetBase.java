package com.drarovan.flt.widget.core.timeline;

/** A widget of the timeline: {@link unnamed.WidgetBase} under the name the timeline classes use. */
public class WidgetBase extends unnamed.WidgetBase
{
   public static final WidgetBase[] DEFAULT_CHILDREN = new WidgetBase[0];
}
