/*
 * Describes the timeline overlay widget type as one shared descriptor whose model objects are
 * OverlayModel instances, under the "core/timeline" package path.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.RulerWidgetBase;

/** The class descriptor of the overlay widgets of timelines ({@link OverlayModel}). */
public class OverlayPlaceholder extends RulerWidgetBase implements OverlayInfo, OverlayTypeInfo, LayoutInfo
{
   /**
    * OverlayModel.getPlaceholder returns this instance, which links each overlay model back to its
    * descriptor.
    */
   public static final OverlayPlaceholder INSTANCE = new OverlayPlaceholder("timeline_overlay_widget", 2558);

   protected OverlayPlaceholder(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public Class getModelClass()
   {
      return OverlayModel.class;
   }

   @Override
   public String getPackagePath()
   {
      return "core/timeline";
   }
}
