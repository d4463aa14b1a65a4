package com.drarovan.flt.widget.core.timeline;

/**
 * The model of a timeline widget, as an object of the widget model: what {@link AbstractTimelineModel#getOwnerTarget()}
 * gives (its class descriptor is {@link ModelValueType}).
 */
public class ModelTarget extends AbstractTimelineModel
{
   public ModelTarget()
   {
   }
}
