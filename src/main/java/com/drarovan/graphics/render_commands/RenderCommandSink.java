/*
 * Declares the drawing calls that RenderContext2 records into its RenderCommandList and hands to
 * the backend in flushCommands, which skips the hand-over while isEmpty holds. Each call carries
 * its output, so commands of several outputs share one list. An output's commands start with
 * begin, which RenderContext2.createOutput sends for each new hooked output. They stop with end,
 * which RenderContext2.released sends for outputs that are not detached.
 */
package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.DrawOptions;
import com.drarovan.graphics.FillRule;
import com.drarovan.graphics.LineJoin;
import com.drarovan.graphics.Paint;
import com.drarovan.graphics.StrokeCap;
import com.drarovan.graphics.StrokeStyle;

import java.util.EnumSet;

import unnamed.NativePaintBatch;
import unnamed.PaintColor;

/**
 * Receives the render commands of outputs: a {@link RenderCommandList} records them for a frame, a renderer (Skia in
 * the product, Java2D in the stand-in) executes them. Each call names
 * the output it comes from; an output paints into the target it was opened on ({@link #begin}) until {@link #end}.
 */
public interface RenderCommandSink extends RenderCommandExecutor
{
   /** Whether nothing was recorded (a list) or nothing can be received. */
   boolean isEmpty();

   /**
    * The target is a handle (for a RenderTargetBuffer, its own handle()), and width and height are
    * the size passed to createOutput.
    */
   void begin(RenderCommandGraphicsOutput out, long target, int width, int height);

   /**
    * RenderContext2.released sends this before it records the release of the output's handle, so
    * in the list the end comes ahead of the release.
    */
   void end(RenderCommandGraphicsOutput out);

   void save(RenderCommandGraphicsOutput out);

   void restore(RenderCommandGraphicsOutput out);

   void newPath(RenderCommandGraphicsOutput out);

   void moveTo(RenderCommandGraphicsOutput out, double x, double y);

   void lineTo(RenderCommandGraphicsOutput out, double x, double y);

   /**
    * Unlike moveTo, lineTo and cubicTo, the points here are floats, so a caller holding doubles
    * must narrow them.
    */
   void quadTo(RenderCommandGraphicsOutput out, float x1, float y1, float x2, float y2);

   void cubicTo(RenderCommandGraphicsOutput out, double x1, double y1, double x2, double y2, double x3, double y3);

   void arc(RenderCommandGraphicsOutput out, double x, double y, double radius, double startAngle, double endAngle);

   void arcTo(RenderCommandGraphicsOutput out, double x, double y, double radius, double rotation, double angle);

   void rect(RenderCommandGraphicsOutput out, double x, double y, double width, double height);

   void closePath(RenderCommandGraphicsOutput out);

   void fill(RenderCommandGraphicsOutput out);

   void stroke(RenderCommandGraphicsOutput out);

   void clip(RenderCommandGraphicsOutput out, RecordedClip region);

   void resetClip(RenderCommandGraphicsOutput out);

   void translate(RenderCommandGraphicsOutput out, double tx, double ty);

   void scale(RenderCommandGraphicsOutput out, double sx, double sy);

   void rotate(RenderCommandGraphicsOutput out, double angle);

   void setLineWidth(RenderCommandGraphicsOutput out, double width);

   void setLineDash(RenderCommandGraphicsOutput out, double[] dashArray, double dashOffset);

   void setFillRule(RenderCommandGraphicsOutput out, FillRule rule);

   void setStroke(RenderCommandGraphicsOutput out, StrokeStyle style);

   void setStrokeCap(RenderCommandGraphicsOutput out, StrokeCap cap);

   void setJoin(RenderCommandGraphicsOutput out, LineJoin join);

   void setPaint(RenderCommandGraphicsOutput out, Paint paint);

   void setMiterLimit(RenderCommandGraphicsOutput out, double limit);

   void setAlpha(RenderCommandGraphicsOutput out, double alpha);

   /** Fills the whole clip with the colour given by its components (red, green, blue, alpha). */
   void drawRect(RenderCommandGraphicsOutput out, double red, double green, double blue, double alpha);

   void drawRegion(RenderCommandGraphicsOutput out, double x0, double y0, double x1, double y1, double inset,
                   EnumSet sides);

   void drawRectIndexed(RenderCommandGraphicsOutput out, float x0, float y0, float x1, float y1, int index);

   void drawGradient(RenderCommandGraphicsOutput out, long startTime, long endTime, int width, int height,
                     PaintColor color, PaintColor backgroundColor, long position, int flags);

   void drawSamples(RenderCommandGraphicsOutput out, long startTime, long endTime, int width, int height,
                    boolean[] present, float[] values, int[] colors, int count, boolean filled);

   void recordRect(RenderCommandGraphicsOutput out, long path, double x0, double y0, double x1, double y1);

   void recordGradient(RenderCommandGraphicsOutput out, long gradient, double x1, double y1, double x2, double y2,
                       double x3, double y3);

   void drawPathAt(RenderCommandGraphicsOutput out, long path, double x, double y);

   void beginGroup(RenderCommandGraphicsOutput out);

   void endGroup(RenderCommandGraphicsOutput out);

   void drawNode(RenderCommandGraphicsOutput out, long node, double x, double y, DrawOptions flags);

   void drawNodeAt(RenderCommandGraphicsOutput out, long node, double x, double y, double alpha);

   /**
    * BitmapBuffer is the base class of RenderTargetBuffer, so an offscreen target can be passed
    * here.
    */
   void drawTarget(RenderCommandGraphicsOutput out, BitmapBuffer target);

   /**
    * RenderMessage.FLUSH is the shared message asking for what was recorded so far to be sent on
    * to the target.
    */
   void dispatch(RenderCommandGraphicsOutput out, RenderMessage message);

   void drawBatch(RenderCommandGraphicsOutput out, NativePaintBatch batch);

   /**
    * Takes the same position, text and colour as the first TextRenderCommand.draw overload; the
    * next overload adds the wrap flag, as the second draw overload does.
    */
   void drawText(RenderCommandGraphicsOutput out, double x, double y, String text, PaintColor color);

   void drawText(RenderCommandGraphicsOutput out, double x, double y, String text, PaintColor color, boolean wrap);
}
