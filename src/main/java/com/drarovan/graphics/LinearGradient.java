package com.drarovan.graphics;

import unnamed.PaintColor;

/** A gradient along a line (from {@link GraphicsContext#createLinearGradient}), under the names the timeline uses. */
public interface LinearGradient extends Gradient
{
   /** The gradient as a linear one (gradients that are not get a view that hands each call on). */
   static LinearGradient of(final Gradient gradient)
   {
      if (gradient instanceof final LinearGradient linear)
         return linear;
      return new LinearGradient()
      {
         @Override
         public void addStop(final double offset, final PaintColor color)
         {
            gradient.addStop(offset, color);
         }

         @Override
         public void release()
         {
            gradient.release();
         }

         @Override
         public Gradient gradient()
         {
            return gradient;
         }
      };
   }

   /** The gradient that paints (itself, unless this is a view of another). */
   default Gradient gradient()
   {
      return this;
   }

   default void addColorStop(final double offset, final PaintColor color)
   {
      addStop(offset, color);
   }

   default void dispose()
   {
      release();
   }
}
