package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.GraphicsContext;

public class PointDrawingUtil {

   protected static int pointSize = 3;

   public static double computePointSize(final boolean selected, final double scale) {
      return Math.round((selected ? 5 : 7) * scale);
   }

   public static void drawPoint(final GraphicsContext gfx, final double x, final double y, final boolean selected,
      final PaintColor outlineColor, final PaintColor fillColor, final boolean large) {
      final double scale = gfx.getScale();
      final double lineWidth = Math.round(1.5 * scale);
      final double markerSize = computePointSize(selected, scale);
      if (!large) {
         // Round points are drawn as a bordered circle
         CircleRenderer.getInstance().draw(gfx, x, y, markerSize * 0.5, outlineColor,
            fillColor, lineWidth);
      } else {
         // Other points are drawn as a filled square with an outline
         final double pointSize = Math.ceil(-markerSize * 0.5);
         final DoubleRectangle rect = new DoubleRectangle(x + pointSize, Math.floor(y)
             + pointSize, markerSize, markerSize);
         gfx.addRectangle(rect);
         gfx.setColor(fillColor);
         gfx.fill();
         if (!outlineColor.isSameAs(fillColor)) {
            rect.inset(lineWidth);
            gfx.addRectangle(rect);
            gfx.setColor(outlineColor);
            gfx.fill();
         }
      }
   }

   /**
    * Draws a point into the paint batch of the given layer.
    */
   public static void drawPoint(final GraphicsContext gfx, final int layerIndex, final double scale, final double x,
      final double y, final boolean selected,
      final PaintColor outlineColor, final PaintColor fillColor, final boolean large) {
      final PaintBatch batch = gfx.getPaintBatch(layerIndex);

      final float lineWidth = (float) (1.5 * scale);

      final float markerSize = (float) computePointSize(selected, scale);

      if (!large) {
         // Round points are drawn as a bordered circle
         batch.drawBorderedCircle(x, y, (float) (markerSize * 0.5), outlineColor,
            lineWidth, fillColor);
      } else {
         // Other points are drawn as a filled square with an outline
         final double pointSize = Math.ceil(-markerSize * 0.5);
         final DoubleRectangle rect = new DoubleRectangle(x + pointSize, Math.floor(y)
             + pointSize, markerSize, markerSize);
         batch.fillRectangle(rect, fillColor);
         if (!outlineColor.isSameAs(fillColor)) {
            rect.inset(Math.round(lineWidth));
            batch.fillRectangle(rect, outlineColor);
         }
      }
   }

}
