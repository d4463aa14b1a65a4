package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.GraphicsContext;

import java.util.function.Function;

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

   /** A straight line of the width, with butt ends. */
   void drawLine(double x1, double y1, double x2, double y2, PaintColor color, float width);

   /**
    * Fills the band from x1 to x2 whose top edge runs from top1 to top2 and whose bottom edge runs from bottom1 to
    * bottom2; each row of the band gets the colour that the function gives for its y.
    */
   void fillBand(double x1, double top1, double bottom1, double x2, double top2, double bottom2,
                 Function<Double, PaintColor> colorAtY);

   void flush();
}
