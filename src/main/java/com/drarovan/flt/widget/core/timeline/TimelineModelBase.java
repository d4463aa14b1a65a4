package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/**
 * The base of the models of timeline widgets: a widget that owns the model of what its timeline shows (the level of
 * the widget classes that {@link AbstractTimelineModel} builds on).
 */
public abstract class TimelineModelBase extends AbstractWidget2
{
   protected TimelineModelBase()
   {
   }
}
