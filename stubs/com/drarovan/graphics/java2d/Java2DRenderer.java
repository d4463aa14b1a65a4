/*
 * Stand-in for the Skia renderer (com.drarovan.graphics.skia, native): executes render commands with Java2D into
 * BufferedImages registered under target handles. Used on Linux, where the native renderer is not loaded.
 */
package com.drarovan.graphics.java2d;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.BlendCommand;
import com.drarovan.graphics.BlendMode;
import com.drarovan.graphics.DrawOptions;
import com.drarovan.graphics.FillRule;
import com.drarovan.graphics.LineJoin;
import com.drarovan.graphics.Paint;
import com.drarovan.graphics.StrokeCap;
import com.drarovan.graphics.StrokeStyle;
import com.drarovan.graphics.render_commands.BitmapBuffer;
import com.drarovan.graphics.render_commands.FontCommand;
import com.drarovan.graphics.render_commands.RecordedClip;
import com.drarovan.graphics.render_commands.RenderBackend;
import com.drarovan.graphics.render_commands.RenderCommandGraphicsOutput;
import com.drarovan.graphics.render_commands.RenderCommandList;
import com.drarovan.graphics.render_commands.RenderCommandSink;
import com.drarovan.graphics.render_commands.RenderMessage;
import com.drarovan.graphics.render_commands.RenderSurface;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.NativePaintBatch;
import unnamed.PaintColor;
import unnamed.RenderDevice;

/** Executes render commands with Java2D; each output paints into the image of the target it was opened on. */
public class Java2DRenderer implements RenderCommandSink, RenderBackend
{
   private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

   /** The state of one output: its Graphics2D, the path being built, and the saved states. */
   private static final class OutputState
   {
      Graphics2D g;
      Path2D.Double path = new Path2D.Double();
      double lineWidth = 1.0;
      float alpha = 1f;
      final Deque<Graphics2D> saved = new ArrayDeque<>();
      final Deque<Double> savedLineWidths = new ArrayDeque<>();
      /** Batches of layers, drawn when the output ends, each in the state (transform, clip) it came in. */
      final List<LayerBatch> layers = new ArrayList<>();
   }

   private record LayerBatch(int layer, Graphics2D g, double lineWidth, NativePaintBatch batch)
   {
   }

   private final Map<Long, BufferedImage> targets = new ConcurrentHashMap<>();
   private final Map<RenderCommandGraphicsOutput, OutputState> outputs = new IdentityHashMap<>();
   private final RenderDevice device = new RenderDevice("Java2D");
   private int frames;

   /** Paints the target with the handle into the image from now on. */
   public void registerTarget(final long handle, final BufferedImage image)
   {
      targets.put(handle, image);
   }

   public BufferedImage getTarget(final long handle)
   {
      return targets.get(handle);
   }

   private OutputState state(final RenderCommandGraphicsOutput out)
   {
      final OutputState s = outputs.get(out);
      if (s == null)
         throw new IllegalStateException("render command for an output that was not begun");
      return s;
   }

   private static Color color(final PaintColor c)
   {
      return new Color(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
   }

   // ---- RenderBackend

   @Override
   public RenderDevice getDevice()
   {
      return device;
   }

   @Override
   public RenderSurface getSurface()
   {
      return new RenderSurface()
      {
         @Override
         public int getWidth()
         {
            return targets.values().stream().mapToInt(BufferedImage::getWidth).max().orElse(0);
         }

         @Override
         public int getHeight()
         {
            return targets.values().stream().mapToInt(BufferedImage::getHeight).max().orElse(0);
         }
      };
   }

   @Override
   public void submit(final int width, final Object data)
   {
      // Java2D renders at once; there is nothing to hand over for later frames
   }

   @Override
   public void submit(final int width, final CompletionListener listener)
   {
      listener.taskCompleted();
   }

   @Override
   public synchronized void flush(final RenderCommandSink commands)
   {
      ((RenderCommandList) commands).replayTo(this);
   }

   @Override
   public void finishPaint()
   {
      frames++;
   }

   @Override
   public void saveTarget(final long target, final java.io.File file, final CompletionListener listener)
   {
      final BufferedImage image = targets.get(target);
      try
      {
         if (image == null)
            throw new java.io.IOException("no image for render target " + target);
         if (!javax.imageio.ImageIO.write(image, "png", file))
            throw new java.io.IOException("no PNG writer");
         listener.taskCompleted();
      }
      catch (final java.io.IOException e)
      {
         listener.onFailure(e);
      }
   }

   @Override
   public long[] takeFlushData()
   {
      return new long[0];
   }

   // ---- RenderCommandSink

   @Override
   public boolean isEmpty()
   {
      return false;
   }

   @Override
   public void begin(final RenderCommandGraphicsOutput out, final long target, final int width, final int height)
   {
      final BufferedImage image = targets.get(target);
      if (image == null)
         throw new IllegalStateException("no image for render target " + target);
      final OutputState s = new OutputState();
      s.g = image.createGraphics();
      s.g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      s.g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      s.g.setFont(FONT);
      s.g.setColor(Color.BLACK);
      s.g.setStroke(new BasicStroke(1f));
      outputs.put(out, s);
   }

   @Override
   public void end(final RenderCommandGraphicsOutput out)
   {
      final OutputState s = outputs.get(out);
      if (s != null)
      {
         drawLayers(out, s);
         outputs.remove(out);
         for (final Graphics2D g : s.saved)
            g.dispose();
         s.g.dispose();
      }
   }

   @Override
   public void save(final RenderCommandGraphicsOutput out)
   {
      final OutputState s = state(out);
      s.saved.push(s.g);
      s.savedLineWidths.push(s.lineWidth);
      s.g = (Graphics2D) s.g.create();
   }

   @Override
   public void restore(final RenderCommandGraphicsOutput out)
   {
      final OutputState s = state(out);
      if (s.saved.isEmpty())
         return;
      s.g.dispose();
      s.g = s.saved.pop();
      s.lineWidth = s.savedLineWidths.pop();
   }

   @Override
   public void newPath(final RenderCommandGraphicsOutput out)
   {
      state(out).path = new Path2D.Double();
   }

   @Override
   public void moveTo(final RenderCommandGraphicsOutput out, final double x, final double y)
   {
      state(out).path.moveTo(x, y);
   }

   private static void ensureStarted(final Path2D.Double path, final double x, final double y)
   {
      if (path.getCurrentPoint() == null)
         path.moveTo(x, y);
   }

   @Override
   public void lineTo(final RenderCommandGraphicsOutput out, final double x, final double y)
   {
      final Path2D.Double path = state(out).path;
      ensureStarted(path, x, y);
      path.lineTo(x, y);
   }

   @Override
   public void quadTo(final RenderCommandGraphicsOutput out, final float x1, final float y1, final float x2,
                      final float y2)
   {
      final Path2D.Double path = state(out).path;
      ensureStarted(path, x1, y1);
      path.quadTo(x1, y1, x2, y2);
   }

   @Override
   public void cubicTo(final RenderCommandGraphicsOutput out, final double x1, final double y1, final double x2,
                       final double y2, final double x3, final double y3)
   {
      final Path2D.Double path = state(out).path;
      ensureStarted(path, x1, y1);
      path.curveTo(x1, y1, x2, y2, x3, y3);
   }

   @Override
   public void arc(final RenderCommandGraphicsOutput out, final double x, final double y, final double radius,
                   final double startAngle, final double endAngle)
   {
      final double extent = Math.toDegrees(endAngle - startAngle);
      final Arc2D.Double arc = new Arc2D.Double(x - radius, y - radius, 2 * radius, 2 * radius,
         -Math.toDegrees(startAngle), -extent, Arc2D.OPEN);
      state(out).path.append(arc, state(out).path.getCurrentPoint() != null);
   }

   @Override
   public void arcTo(final RenderCommandGraphicsOutput out, final double x, final double y, final double radius,
                     final double rotation, final double angle)
   {
      arc(out, x, y, radius, rotation, rotation + angle);
   }

   @Override
   public void rect(final RenderCommandGraphicsOutput out, final double x, final double y, final double width,
                    final double height)
   {
      state(out).path.append(new Rectangle2D.Double(Math.min(x, x + width), Math.min(y, y + height),
         Math.abs(width), Math.abs(height)), false);
   }

   @Override
   public void closePath(final RenderCommandGraphicsOutput out)
   {
      final Path2D.Double path = state(out).path;
      if (path.getCurrentPoint() != null)
         path.closePath();
   }

   @Override
   public void fill(final RenderCommandGraphicsOutput out)
   {
      final OutputState s = state(out);
      s.g.fill(s.path);
      s.path = new Path2D.Double();
   }

   @Override
   public void stroke(final RenderCommandGraphicsOutput out)
   {
      final OutputState s = state(out);
      s.g.draw(s.path);
      s.path = new Path2D.Double();
   }

   @Override
   public void clip(final RenderCommandGraphicsOutput out, final RecordedClip region)
   {
      final OutputState s = state(out);
      final DoubleRectangle r = region.getRectangle();
      final Shape shape = r != null ? new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight())
         : (Shape) s.path.clone();
      s.g.clip(shape);
   }

   @Override
   public void resetClip(final RenderCommandGraphicsOutput out)
   {
      state(out).g.setClip(null);
   }

   @Override
   public void translate(final RenderCommandGraphicsOutput out, final double tx, final double ty)
   {
      state(out).g.translate(tx, ty);
   }

   @Override
   public void scale(final RenderCommandGraphicsOutput out, final double sx, final double sy)
   {
      state(out).g.scale(sx, sy);
   }

   @Override
   public void rotate(final RenderCommandGraphicsOutput out, final double angle)
   {
      state(out).g.rotate(angle);
   }

   private static void setStroke(final OutputState s, final float[] dash)
   {
      final BasicStroke old = s.g.getStroke() instanceof BasicStroke b ? b : new BasicStroke(1f);
      s.g.setStroke(new BasicStroke((float) s.lineWidth, old.getEndCap(), old.getLineJoin(),
         Math.max(1f, old.getMiterLimit()), dash, 0f));
   }

   @Override
   public void setLineWidth(final RenderCommandGraphicsOutput out, final double width)
   {
      final OutputState s = state(out);
      s.lineWidth = width;
      final BasicStroke old = s.g.getStroke() instanceof BasicStroke b ? b : new BasicStroke(1f);
      setStroke(s, old.getDashArray());
   }

   @Override
   public void setLineDash(final RenderCommandGraphicsOutput out, final double[] dashArray, final double dashOffset)
   {
      final OutputState s = state(out);
      float[] dash = null;
      if (dashArray != null && dashArray.length > 0)
      {
         dash = new float[dashArray.length];
         for (int i = 0; i < dash.length; i++)
            dash[i] = (float) Math.max(0.01, dashArray[i]);
      }
      setStroke(s, dash);
   }

   @Override
   public void setFillRule(final RenderCommandGraphicsOutput out, final FillRule rule)
   {
      state(out).path.setWindingRule(rule == FillRule.EVEN_ODD ? Path2D.WIND_EVEN_ODD : Path2D.WIND_NON_ZERO);
   }

   @Override
   public void setStroke(final RenderCommandGraphicsOutput out, final StrokeStyle style)
   {
      final OutputState s = state(out);
      final float w = (float) s.lineWidth;
      setStroke(s, switch (style)
      {
         case SOLID -> null;
         case DASHED -> new float[] {4 * w, 2 * w};
         case DOTTED -> new float[] {w, w};
      });
   }

   @Override
   public void setStrokeCap(final RenderCommandGraphicsOutput out, final StrokeCap cap)
   {
      final OutputState s = state(out);
      final BasicStroke old = s.g.getStroke() instanceof BasicStroke b ? b : new BasicStroke(1f);
      final int c = switch (cap)
      {
         case BUTT -> BasicStroke.CAP_BUTT;
         case ROUND -> BasicStroke.CAP_ROUND;
         case SQUARE -> BasicStroke.CAP_SQUARE;
      };
      s.g.setStroke(new BasicStroke(old.getLineWidth(), c, old.getLineJoin(), Math.max(1f, old.getMiterLimit()),
         old.getDashArray(), 0f));
   }

   @Override
   public void setJoin(final RenderCommandGraphicsOutput out, final LineJoin join)
   {
      final OutputState s = state(out);
      final BasicStroke old = s.g.getStroke() instanceof BasicStroke b ? b : new BasicStroke(1f);
      final int j = switch (join)
      {
         case MITER -> BasicStroke.JOIN_MITER;
         case ROUND -> BasicStroke.JOIN_ROUND;
         case BEVEL -> BasicStroke.JOIN_BEVEL;
      };
      s.g.setStroke(new BasicStroke(old.getLineWidth(), old.getEndCap(), j, Math.max(1f, old.getMiterLimit()),
         old.getDashArray(), 0f));
   }

   @Override
   public void setPaint(final RenderCommandGraphicsOutput out, final Paint paint)
   {
      if (paint instanceof PaintColor c)
         state(out).g.setColor(color(c));
      else if (paint instanceof com.drarovan.graphics.render_commands.RecordedPath gradient
         && gradient.getStops().size() >= 2 && recorded.get(gradient.handle()) instanceof Rectangle2D r)
      {
         // recordRect keeps the two end points as (x, y) and (width, height)
         final float[] fractions = new float[gradient.getStops().size()];
         final Color[] colors = new Color[fractions.length];
         int i = 0;
         for (final Map.Entry<Double, PaintColor> stop : gradient.getStops().entrySet())
         {
            fractions[i] = i > 0 ? Math.max(fractions[i - 1] + 1e-6f, stop.getKey().floatValue())
               : stop.getKey().floatValue();
            colors[i++] = color(stop.getValue());
         }
         if (fractions[fractions.length - 1] <= 1f && (r.getX() != r.getWidth() || r.getY() != r.getHeight()))
            state(out).g.setPaint(new java.awt.LinearGradientPaint((float) r.getX(), (float) r.getY(),
               (float) r.getWidth(), (float) r.getHeight(), fractions, colors));
         else
            state(out).g.setColor(colors[0]);
      }
   }

   @Override
   public void setMiterLimit(final RenderCommandGraphicsOutput out, final double limit)
   {
      final OutputState s = state(out);
      final BasicStroke old = s.g.getStroke() instanceof BasicStroke b ? b : new BasicStroke(1f);
      s.g.setStroke(new BasicStroke(old.getLineWidth(), old.getEndCap(), old.getLineJoin(),
         (float) Math.max(1.0, limit), old.getDashArray(), 0f));
   }

   @Override
   public void setAlpha(final RenderCommandGraphicsOutput out, final double alpha)
   {
      final OutputState s = state(out);
      s.alpha = (float) Math.max(0, Math.min(1, alpha));
      s.g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, s.alpha));
   }

   @Override
   public void drawRect(final RenderCommandGraphicsOutput out, final double red, final double green,
                        final double blue, final double alpha)
   {
      final OutputState s = state(out);
      final Color old = s.g.getColor();
      s.g.setColor(new Color((float) red, (float) green, (float) blue, (float) alpha));
      final Shape clip = s.g.getClip();
      s.g.fill(clip != null ? clip : new Rectangle2D.Double(-1e6, -1e6, 2e6, 2e6));
      s.g.setColor(old);
   }

   @Override
   public void drawRegion(final RenderCommandGraphicsOutput out, final double x0, final double y0, final double x1,
                          final double y1, final double inset, final EnumSet sides)
   {
      final OutputState s = state(out);
      s.g.draw(new Rectangle2D.Double(x0 + inset, y0 + inset, x1 - 2 * inset, y1 - 2 * inset));
   }

   @Override
   public void drawRectIndexed(final RenderCommandGraphicsOutput out, final float x0, final float y0,
                               final float x1, final float y1, final int index)
   {
      state(out).g.fill(new Rectangle2D.Float(x0, y0, x1 - x0, y1 - y0));
   }

   @Override
   public void drawGradient(final RenderCommandGraphicsOutput out, final long startTime, final long endTime,
                            final int width, final int height, final PaintColor color,
                            final PaintColor backgroundColor, final long position, final int flags)
   {
      final OutputState s = state(out);
      final Color old = s.g.getColor();
      s.g.setPaint(new java.awt.GradientPaint(0, 0, color(backgroundColor), width, 0, color(color)));
      s.g.fill(new Rectangle2D.Double(0, 0, width, height));
      s.g.setColor(old);
   }

   @Override
   public void drawSamples(final RenderCommandGraphicsOutput out, final long startTime, final long endTime,
                           final int width, final int height, final boolean[] present, final float[] values,
                           final int[] colors, final int count, final boolean filled)
   {
      // one column per value: values hold a min and a max per column, from -1 to 1
      final OutputState s = state(out);
      final Color old = s.g.getColor();
      final int columns = Math.min(count, values.length / 2);
      for (int i = 0; i < columns; i++)
      {
         if (present != null && i < present.length && !present[i])
            continue;
         if (colors != null && i < colors.length)
            s.g.setColor(new Color(colors[i], true));
         final double min = values[2 * i];
         final double max = values[2 * i + 1];
         final double x = (double) i * width / Math.max(1, columns);
         final double yTop = (1 - max) * height / 2;
         final double yBottom = (1 - min) * height / 2;
         s.g.fill(new Rectangle2D.Double(x, yTop, Math.max(1.0, (double) width / Math.max(1, columns)),
            Math.max(1.0, yBottom - yTop)));
      }
      s.g.setColor(old);
   }

   private final Map<Long, Shape> recorded = new ConcurrentHashMap<>();

   @Override
   public void recordRect(final RenderCommandGraphicsOutput out, final long path, final double x0, final double y0,
                          final double x1, final double y1)
   {
      recorded.put(path, new Rectangle2D.Double(x0, y0, x1, y1));
   }

   @Override
   public void recordGradient(final RenderCommandGraphicsOutput out, final long gradient, final double x1,
                              final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      recorded.put(gradient, new Rectangle2D.Double(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1),
         Math.abs(y2 - y1)));
   }

   @Override
   public void drawPathAt(final RenderCommandGraphicsOutput out, final long path, final double x, final double y)
   {
      final Shape shape = recorded.get(path);
      if (shape == null)
         return;
      final Graphics2D g = state(out).g;
      g.fill(AffineTransform.getTranslateInstance(x, y).createTransformedShape(shape));
   }

   @Override
   public void beginGroup(final RenderCommandGraphicsOutput out)
   {
      save(out);
   }

   @Override
   public void endGroup(final RenderCommandGraphicsOutput out)
   {
      restore(out);
   }

   @Override
   public void drawNode(final RenderCommandGraphicsOutput out, final long node, final double x, final double y,
                        final DrawOptions flags)
   {
      drawNodeAt(out, node, x, y, 1.0);
   }

   @Override
   public void drawNodeAt(final RenderCommandGraphicsOutput out, final long node, final double x, final double y,
                          final double alpha)
   {
      final BufferedImage image = targets.get(node);
      if (image != null)
      {
         final Graphics2D g = (Graphics2D) state(out).g.create();
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) alpha));
         g.drawImage(image, (int) Math.round(x), (int) Math.round(y), null);
         g.dispose();
      }
      else
         drawPathAt(out, node, x, y);
   }

   @Override
   public void drawTarget(final RenderCommandGraphicsOutput out, final BitmapBuffer target)
   {
      drawNodeAt(out, target.handle(), 0, 0, 1.0);
   }

   @Override
   public void dispatch(final RenderCommandGraphicsOutput out, final RenderMessage message)
   {
      if (message instanceof BlendCommand blend)
      {
         final OutputState s = state(out);
         s.g.setComposite(AlphaComposite.getInstance(
            blend.getMode() == BlendMode.SOURCE ? AlphaComposite.SRC : AlphaComposite.SRC_OVER, s.alpha));
      }
      if (message instanceof final FontCommand font)
      {
         final OutputState s = state(out);
         s.g.setFont(font.applyTo(s.g.getFont()));
      }
      // a flush needs nothing more here: Java2D painted every command as it came
   }

   @Override
   public void drawBatch(final RenderCommandGraphicsOutput out, final NativePaintBatch batch)
   {
      final OutputState s = state(out);
      if (batch.isLayered())
         s.layers.add(new LayerBatch(batch.getLayer(), (Graphics2D) s.g.create(), s.lineWidth, batch));
      else
         batch.replay(BatchGraphics.create(this, out));
   }

   /** Draws the layers' batches above what the output painted, lower layers first, each in its own state. */
   private void drawLayers(final RenderCommandGraphicsOutput out, final OutputState s)
   {
      s.layers.sort(java.util.Comparator.comparingInt(LayerBatch::layer));
      final Graphics2D g = s.g;
      final double lineWidth = s.lineWidth;
      try
      {
         for (final LayerBatch layer : s.layers)
         {
            s.g = layer.g();
            s.lineWidth = layer.lineWidth();
            s.path = new Path2D.Double();
            layer.batch().replay(BatchGraphics.create(this, out));
            layer.g().dispose();
         }
      }
      finally
      {
         s.layers.clear();
         s.g = g;
         s.lineWidth = lineWidth;
      }
   }

   @Override
   public void drawText(final RenderCommandGraphicsOutput out, final double x, final double y, final String text,
                        final PaintColor color)
   {
      final Graphics2D g = state(out).g;
      final Color old = g.getColor();
      g.setColor(color(color));
      g.drawString(text, (float) x, (float) y);
      g.setColor(old);
   }

   @Override
   public void drawText(final RenderCommandGraphicsOutput out, final double x, final double y, final String text,
                        final PaintColor color, final boolean wrap)
   {
      if (!wrap)
      {
         drawText(out, x, y, text, color);
         return;
      }
      final double lineHeight = state(out).g.getFont().getSize2D() * 1.2;
      double lineY = y;
      for (final String line : text.split("\n"))
      {
         drawText(out, x, lineY, line, color);
         lineY += lineHeight;
      }
   }

   // ---- RenderCommandExecutor

   @Override
   public void resize(final long target, final int width, final int height)
   {
      final BufferedImage old = targets.get(target);
      if (old == null || old.getWidth() == width && old.getHeight() == height || width <= 0 || height <= 0)
         return;
      final BufferedImage image = new BufferedImage(width, height, old.getType());
      final Graphics2D g = image.createGraphics();
      g.drawImage(old, 0, 0, null);
      g.dispose();
      targets.put(target, image);
   }

   @Override
   public void setRegions(final long target, final List regions)
   {
      // every region of a frame is painted in full by Java2D; nothing is kept between frames but the image
   }

   @Override
   public void setBounds(final long target, final IntRectangle bounds)
   {
      resize(target, (int) bounds.getWidth(), (int) bounds.getHeight());
   }

   @Override
   public void release(final long handle)
   {
      recorded.remove(handle);
   }
}
