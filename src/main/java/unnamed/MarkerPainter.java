package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** Paints marker lines over a lane (where a drop inserts, say): a line one pixel wide, in the highlight colour. */
public class MarkerPainter
{
   /** Paints the line at x from y down over the height; color null: the owner theme's highlight colour. */
   public void paint(final ChildWindow owner, final GraphicsContext painter, final long x, final long y,
      final long height, final PaintColor color)
   {
      assert Checks.check(owner != null && painter != null);
      final PaintColor lineColor = color != null ? color : owner.getTheme().getHighlightColor().resolve(owner);
      painter.drawVerticalLine(x, y, height, lineColor, 1);
   }
}
