/*
 * Fills an inset box in one colour, then draws its outline as filled bars, not stroked lines,
 * choosing which sides get a bar from a set of corners.
 */
package com.drarovan.graphics;

import java.util.EnumSet;

import unnamed.PaintColor;

/** Paints a box from (x0, y0) of size (x1, y1), inset, filled and with an outline on the given sides. */
public final class ShapePainter
{
   private ShapePainter()
   {
   }

   public static void paint(final GraphicsContext out, final double x0, final double y0, final double x1,
                            final double y1, final double inset, final PaintColor fill, final PaintColor stroke,
                            final EnumSet sides)
   {
      // The inset shrinks every side, so the size loses twice the inset: x0=10, y0=20, x1=100,
      // y1=50, inset=2 gives a box at (12, 22) of 96 by 46.
      final double x = x0 + inset;
      final double y = y0 + inset;
      final double w = x1 - 2 * inset;
      final double h = y1 - 2 * inset;
      if (fill != null)
      {
         out.setColor(fill);
         out.fillRect(x, y, w, h);
      }
      if (stroke == null || sides == null || sides.isEmpty())
         return;
      out.setColor(stroke);
      final double line = Math.max(1.0, out.getScale());
      // A side gets a bar when either corner at its ends is in the set, so TOP_LEFT alone gives
      // both a top and a left bar.
      if (sides.contains(Corners.TOP_LEFT) || sides.contains(Corners.TOP_RIGHT))
         out.fillRect(x, y, w, line);
      if (sides.contains(Corners.BOTTOM_LEFT) || sides.contains(Corners.BOTTOM_RIGHT))
         out.fillRect(x, y + h - line, w, line);
      if (sides.contains(Corners.TOP_LEFT) || sides.contains(Corners.BOTTOM_LEFT))
         out.fillRect(x, y, line, h);
      if (sides.contains(Corners.TOP_RIGHT) || sides.contains(Corners.BOTTOM_RIGHT))
         out.fillRect(x + w - line, y, line, h);
   }
}
