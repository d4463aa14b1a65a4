/*
 * Registers the track widget type under the name "timeline_track_widget" and id 2555, with
 * TestHooks as its model class and "core/timeline" as its package path.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.RulerWidgetBase;

/** The class descriptor of the track widgets of timelines ({@link TestHooks}). */
public class TrackDescriptor extends RulerWidgetBase implements TrackInfo, LayoutInfo
{
   public static final TrackDescriptor INSTANCE = new TrackDescriptor("timeline_track_widget", 2555);

   protected TrackDescriptor(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public Class getModelClass()
   {
      return TestHooks.class;
   }

   @Override
   public String getPackagePath()
   {
      return "core/timeline";
   }
}
