package com.drarovan.graphics;

/**
 * Paints into another graphics context with the origin moved by an offset (and, when asked, clipped to the area from
 * the offset onwards); disposing of it puts the other context back as it was.
 */
public class OffsetContext implements DelegatingGraphics
{
   private final GraphicsContext target;
   private boolean disposed;

   public OffsetContext(final GraphicsContext target, final double x, final double y, final boolean clip)
   {
      this.target = target;
      target.save();
      target.translate(x, y);
      if (clip)
      {
         final com.drarovan.base.geom.DoubleRectangle bounds = target.clipBounds();
         target.newPath();
         target.rect(0, 0, Math.max(0, bounds.getMaxX()), Math.max(0, bounds.getMaxY()));
         target.clip();
         target.newPath();
      }
   }

   @Override
   public GraphicsContext delegate()
   {
      return target;
   }

   @Override
   public void dispose()
   {
      if (disposed)
         return;
      disposed = true;
      target.restore();
   }
}
