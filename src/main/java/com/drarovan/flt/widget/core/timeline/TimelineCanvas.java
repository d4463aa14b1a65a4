package com.drarovan.flt.widget.core.timeline;

import com.drarovan.graphics.GraphicsContext;

/** Where timeline content is painted: graphics, the time to x mapping, and the band (top and height) of the lane. */
public class TimelineCanvas
{
   private final GraphicsContext graphics;
   private final TimelineContext timeline;
   private final double top;
   private final double height;

   public TimelineCanvas(final GraphicsContext graphics, final TimelineContext timeline, final double top,
      final double height)
   {
      assert graphics != null && timeline != null && height >= 0.0;
      this.graphics = graphics;
      this.timeline = timeline;
      this.top = top;
      this.height = height;
   }

   public GraphicsContext getGraphics()
   {
      return graphics;
   }

   public TimelineContext getTimeline()
   {
      return timeline;
   }

   public double getTop()
   {
      return top;
   }

   public double getHeight()
   {
      return height;
   }
}
