package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.GraphicsContext;

/** Primitives collected and drawn together into a graphics context when the batch is flushed. */
public interface PaintBatch
{
   static PaintBatch begin(final GraphicsContext graphics, final boolean antialiased)
   {
      return new NativePaintBatch(graphics, antialiased ? 1 : 0);
   }

   void fillRect(double x, double y, double width, double height, PaintColor color);

   void fillRectangle(DoubleRectangle rectangle, PaintColor color);

   /** Fills the rectangle with a gradient from the left colour to the right one. */
   void fillHorizontalGradient(double x, double y, double width, double height, PaintColor left, PaintColor right);

   /** A circle filled with one colour and outlined with another. */
   void drawBorderedCircle(double x, double y, float radius, PaintColor outline, double lineWidth, PaintColor fill);

   void flush();
}
