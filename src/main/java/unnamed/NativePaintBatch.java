package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.GraphicsContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A batch that records its primitives; flushing hands it to the graphics context ({@code drawBatch}), whose renderer
 * replays it. A layered batch hands on each primitive as it is added (so it keeps the coordinates and clip of that
 * moment); the renderer draws it above what the output paints otherwise, higher layers above lower.
 */
public class NativePaintBatch implements PaintBatch
{
   private final GraphicsContext graphics;
   private final int layer;
   private final boolean layered;
   private final List<Consumer<GraphicsContext>> primitives = new ArrayList<>();

   public NativePaintBatch(final GraphicsContext graphics, final int layer)
   {
      this(graphics, layer, false);
   }

   public NativePaintBatch(final GraphicsContext graphics, final int layer, final boolean layered)
   {
      this.graphics = graphics;
      this.layer = layer;
      this.layered = layered;
   }

   public boolean isLayered()
   {
      return layered;
   }

   private void add(final Consumer<GraphicsContext> primitive)
   {
      primitives.add(primitive);
      if (layered)
         flush();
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
      add(g -> {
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
      add(g -> {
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
      add(g -> {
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

   @Override
   public void drawLine(final double x1, final double y1, final double x2, final double y2, final PaintColor color,
                        final float width)
   {
      add(g -> {
         g.newPath();
         g.moveTo(x1, y1);
         g.lineTo(x2, y2);
         g.setLineWidth(width);
         g.setColor(color);
         g.stroke();
      });
   }

   @Override
   public void fillBand(final double x1, final double top1, final double bottom1, final double x2, final double top2,
                        final double bottom2, final Function<Double, PaintColor> colorAtY)
   {
      if (x2 <= x1)
         return;
      add(g -> {
         // one row per pixel: the part of the row inside the band, in the row's colour
         final double minY = Math.floor(Math.min(top1, top2));
         final double maxY = Math.ceil(Math.max(bottom1, bottom2));
         for (double y = minY; y < maxY; y++)
         {
            final double rowTop = Math.max(y, minY);
            final double rowBottom = Math.min(y + 1, maxY);
            final double center = 0.5 * (rowTop + rowBottom);
            // the band holds the row's centre where top(x) <= centre <= bottom(x); both edges are linear in x
            final double[] span = {x1, x2};
            clip(span, x1, top1, x2, top2, center, true);
            clip(span, x1, bottom1, x2, bottom2, center, false);
            if (span[1] > span[0])
            {
               g.setColor(colorAtY.apply(center));
               g.fillRect(span[0], rowTop, span[1] - span[0], rowBottom - rowTop);
            }
         }
      });
   }

   /**
    * Narrows the span of x to where the edge from (x1, e1) to (x2, e2) lies above the y ({@code above}) or below it.
    */
   private static void clip(final double[] span, final double x1, final double e1, final double x2, final double e2,
                            final double y, final boolean above)
   {
      if (e1 == e2)
      {
         if (above ? e1 > y : e1 < y)
            span[1] = span[0];
         return;
      }
      final double crossX = x1 + (y - e1) * (x2 - x1) / (e2 - e1);
      // a top edge lies above y before the crossing where it runs downward (rising y), a bottom edge after it
      final boolean wantedBeforeCross = above == e2 > e1;
      if (wantedBeforeCross)
         span[1] = Math.min(span[1], crossX);
      else
         span[0] = Math.max(span[0], crossX);
   }

   /** A copy of the batch as it is now (the batch itself is emptied when flushed). */
   public NativePaintBatch snapshot()
   {
      final NativePaintBatch copy = new NativePaintBatch(graphics, layer, layered);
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
