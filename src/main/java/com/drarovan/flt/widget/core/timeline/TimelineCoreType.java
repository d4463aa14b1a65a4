package com.drarovan.flt.widget.core.timeline;

import unnamed.WidgetType;

/** The class descriptor of the timeline cores (the core state of timeline widgets); it has no objects of its own. */
public class TimelineCoreType extends WidgetType
{
   public static final TimelineCoreType INSTANCE = new TimelineCoreType("timeline_core", 2551);

   protected TimelineCoreType(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public void initSuperClass()
   {
      initSuperType();
   }

   @Override
   public Class getInstanceClass()
   {
      return AbstractTimelineCore.class;
   }

   @Override
   public String getCategory()
   {
      return "core/timeline";
   }
}
