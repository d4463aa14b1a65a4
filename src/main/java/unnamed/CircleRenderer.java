package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * Paints bordered circles (the round points of curves and markers): a disc in the outline colour with a disc in the
 * fill colour inside it, the line width smaller.
 */
public final class CircleRenderer
{
   private static final CircleRenderer INSTANCE = new CircleRenderer();

   public static CircleRenderer getInstance()
   {
      return INSTANCE;
   }

   private CircleRenderer()
   {
   }

   /** Paints a circle centred at (x, y) of the given radius, its border lineWidth wide. */
   public void draw(final GraphicsContext gfx, final double x, final double y, final double radius,
      final PaintColor outline, final PaintColor fill, final double lineWidth)
   {
      assert Checks.check(radius >= 0.0);
      disc(gfx, x, y, radius, outline);
      final double inner = radius - lineWidth;
      if (inner > 0.0 && !outline.isSameAs(fill))
         disc(gfx, x, y, inner, fill);
   }

   private static void disc(final GraphicsContext gfx, final double x, final double y, final double radius,
      final PaintColor color)
   {
      gfx.newPath();
      gfx.arc(x, y, radius, 0.0, 2.0 * Math.PI);
      gfx.closePath();
      gfx.setColor(color);
      gfx.fill();
   }
}
