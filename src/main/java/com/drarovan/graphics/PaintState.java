package com.drarovan.graphics;

import unnamed.PaintColor;

/** What a window's frame starts from: the colour under everything and the scale. */
public class PaintState
{
   private final PaintColor background;
   private final double scale;

   public PaintState(final PaintColor background, final double scale)
   {
      this.background = background;
      this.scale = scale;
   }

   public double getScale()
   {
      return scale;
   }

   /** Sets the scale of the output and paints the background. */
   public void applyTo(final GraphicsContext graphics)
   {
      graphics.setScale(scale);
      if (background != null)
         graphics.fillRect(background);
   }
}
