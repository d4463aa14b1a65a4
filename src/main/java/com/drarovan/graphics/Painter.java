package com.drarovan.graphics;

import com.drarovan.base.geom.IntRectangle;

/** Paints one frame of a window, region by region. */
public interface Painter
{
   /** Opens a graphics context clipped to the region (window pixels). */
   GraphicsContext begin(IntRectangle region);

   /** Closes the context opened by the last {@link #begin}. */
   void end();

   /** Ends the frame: what was painted goes to the screen. */
   void finish();

   /**
    * A painter of the frame that the command asks for, into the surface: each region opens the surface's output
    * (a command with an area paints only that area, so its regions lie in it).
    */
   private static boolean inArea(final IntRectangle area, final IntRectangle region)
   {
      return area == null || region.getX() >= area.getX() && region.getY() >= area.getY()
         && region.getX() + region.getWidth() <= area.getX() + area.getWidth()
         && region.getY() + region.getHeight() <= area.getY() + area.getHeight();
   }

   static Painter of(final RenderSurface surface, final DrawCommand command)
   {
      assert surface != null && command != null;
      return new Painter()
      {
         private GraphicsContext open;

         @Override
         public GraphicsContext begin(final IntRectangle region)
         {
            assert open == null : "a region is already being painted";
            assert inArea(command.getArea(), region) : "region outside the area";
            open = surface.toGraphicsContext();
            return open;
         }

         @Override
         public void end()
         {
            if (open != null)
            {
               open.dispose();
               open = null;
            }
         }

         @Override
         public void finish()
         {
            end();
         }
      };
   }
}
