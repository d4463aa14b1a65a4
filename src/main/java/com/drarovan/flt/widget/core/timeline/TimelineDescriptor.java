package com.drarovan.flt.widget.core.timeline;

import unnamed.RulerWidgetBase;

/** The class descriptor of the timeline widgets that hold rows ({@link TimelineModel}). */
public class TimelineDescriptor extends RulerWidgetBase implements TimelineTypeInfo, WidgetTypeInfo
{
   public static final TimelineDescriptor INSTANCE = new TimelineDescriptor("timeline_rows_widget", 2557);

   protected TimelineDescriptor(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public Class getModelClass()
   {
      return TimelineModel.class;
   }

   @Override
   public String getPackagePath()
   {
      return "core/timeline";
   }
}
