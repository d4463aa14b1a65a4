/*
 * Describes the timeline lane widget type as one shared descriptor whose model objects are
 * LaneModel instances, filed under the "core/timeline" package path.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.RulerWidgetBase;

/** The class descriptor of the lane widgets of timelines ({@link LaneModel}). */
public class LaneDescriptor extends RulerWidgetBase implements LaneTypeInfo, LaneInfo
{
   /**
    * The single shared descriptor; because the constructor is protected, other instances can come
    * only from subclasses.
    */
   public static final LaneDescriptor INSTANCE = new LaneDescriptor("timeline_lane_widget", 2556);

   protected LaneDescriptor(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public Class getModelClass()
   {
      return LaneModel.class;
   }

   @Override
   public String getPackagePath()
   {
      return "core/timeline";
   }
}
