package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.GraphicsContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A batch that records its primitives; flushing hands it to the graphics context ({@code drawBatch}), whose renderer
 * replays it.
 */
public class NativePaintBatch implements PaintBatch
{
   private final GraphicsContext graphics;
   private final int layer;
   private final List<Consumer<GraphicsContext>> primitives = new ArrayList<>();

   public NativePaintBatch(final GraphicsContext graphics, final int layer)
   {
      this.graphics = graphics;
      this.layer = layer;
   }

   public int getLayer()
   {
      return layer;
   }

   public int size()
   {
      return primitives.size();
   }

   @Override
   public void fillRect(final double x, final double y, final double width, final double height,
                        final PaintColor color)
   {
      primitives.add(g -> {
         g.setColor(color);
         g.fillRect(x, y, width, height);
      });
   }

   @Override
   public void fillRectangle(final DoubleRectangle rectangle, final PaintColor color)
   {
      fillRect(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), color);
   }

   @Override
   public void fillHorizontalGradient(final double x, final double y, final double width, final double height,
                                      final PaintColor left, final PaintColor right)
   {
      primitives.add(g -> {
         // one column per device pixel, each of the blended colour
         final int steps = (int) Math.max(1, Math.ceil(Math.abs(width)));
         final double step = width / steps;
         for (int i = 0; i < steps; i++)
         {
            g.setColor(left.blend(right, steps == 1 ? 0.5f : (float) i / (steps - 1)));
            g.fillRect(x + i * step, y, step, height);
         }
      });
   }

   @Override
   public void drawBorderedCircle(final double x, final double y, final float radius, final PaintColor outline,
                                  final double lineWidth, final PaintColor fill)
   {
      primitives.add(g -> {
         g.newPath();
         g.arc(x, y, radius, 0, 2 * Math.PI);
         g.setColor(fill);
         g.fill();
         g.newPath();
         g.arc(x, y, radius, 0, 2 * Math.PI);
         g.setLineWidth(lineWidth);
         g.setColor(outline);
         g.stroke();
      });
   }

   /** A copy of the batch as it is now (the batch itself is emptied when flushed). */
   public NativePaintBatch snapshot()
   {
      final NativePaintBatch copy = new NativePaintBatch(graphics, layer);
      copy.primitives.addAll(primitives);
      return copy;
   }

   /** Draws the primitives into the graphics context. */
   public void replay(final GraphicsContext target)
   {
      target.save();
      try
      {
         for (final Consumer<GraphicsContext> primitive : primitives)
            primitive.accept(target);
      }
      finally
      {
         target.restore();
      }
   }

   @Override
   public void flush()
   {
      if (primitives.isEmpty())
         return;
      graphics.drawBatch(this);
      primitives.clear();
   }
}
