package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/**
 * The base of the timeline widgets that hold the rows of a timeline (the arranger's and the clip editors' timelines).
 */
public abstract class TimelineBase extends AbstractWidget2 implements TimelineModelSource
{
   protected TimelineBase()
   {
   }
}
