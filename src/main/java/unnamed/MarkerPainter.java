package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** Paints marker lines over a lane (where a drop inserts, say): a line one pixel wide, in the highlight colour. */
public class MarkerPainter
{
   /**
    * Paints a numbered marker in the top left corner of the bounds (of a clip): the number in a small box, filled in
    * the colour (text dark) or framed in it (text in the colour). The font is the painter's current one.
    */
   public static void paintMarker(final ChildWindow owner, final GraphicsContext painter,
      final com.drarovan.base.geom.DoubleRectangle bounds, final PaintColor color, final int number,
      final boolean filled)
   {
      assert Checks.check(painter != null && bounds != null);
      final String text = Integer.toString(number);
      final long pad = painter.pixels(2L);
      final double width = painter.measureText(text).getWidth() + 2 * pad;
      final double height = Math.min(bounds.getHeight(), painter.pixels(12L));
      final double x = bounds.getX() + pad;
      final double y = bounds.getY() + pad;
      painter.addRect(x, y, width, height);
      if (filled)
      {
         painter.setColor(color);
         painter.fill();
      }
      else
      {
         painter.setStrokeColor(color);
         painter.stroke();
      }
      painter.drawText(x + pad, y + height - pad, text, filled ? PaintColor.DARK : color);
   }

   /** Paints the line at x from y down over the height; color null: the owner theme's highlight colour. */
   public void paint(final ChildWindow owner, final GraphicsContext painter, final long x, final long y,
      final long height, final PaintColor color)
   {
      assert Checks.check(owner != null && painter != null);
      final PaintColor lineColor = color != null ? color : owner.getTheme().getHighlightColor().resolve(owner);
      painter.drawVerticalLine(x, y, height, lineColor, 1);
   }
}
