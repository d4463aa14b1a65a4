package com.drarovan.flt.widget.core.timeline;

/** An overlay widget of a timeline, as an object of the widget model; its class descriptor is {@link OverlayPlaceholder}. */
public class OverlayModel extends AbstractTimelineOverlayWidget
{
   public OverlayModel()
   {
   }

   @Override
   public OverlayModel getModel()
   {
      return this;
   }

   @Override
   public OverlayPlaceholder getPlaceholder()
   {
      return OverlayPlaceholder.INSTANCE;
   }
}
