package com.drarovan.flt.widget.core.timeline;

/**
 * How the lanes of a timeline draw their events: the radius of a point and the width of the lines between points,
 * in unscaled pixels (the lane multiplies them by its pixel scale).
 */
public final class EventsSkin
{
   private final double pointRadius;
   private final double lineWidth;

   public EventsSkin(final double pointRadius, final double lineWidth)
   {
      assert pointRadius > 0.0 && lineWidth > 0.0;
      this.pointRadius = pointRadius;
      this.lineWidth = lineWidth;
   }

   public double getLineWidth()
   {
      return lineWidth;
   }
}
