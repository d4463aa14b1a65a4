/*
 * Records each sink call as a lambda appended to a list, and replayTo plays the lambdas back in
 * the same order on another RenderCommandSink, so the list stands in for a renderer with the same
 * interface. Primitive arguments and shared objects are captured as passed, while arrays, enum
 * sets, region lists, bounds and paint batches are copied at record time. Line widths are also
 * noted per output as they are recorded, so lineWidthOf can answer before any replay.
 */
package com.drarovan.graphics.render_commands;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.DrawOptions;
import com.drarovan.graphics.FillRule;
import com.drarovan.graphics.LineJoin;
import com.drarovan.graphics.Paint;
import com.drarovan.graphics.StrokeCap;
import com.drarovan.graphics.StrokeStyle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Consumer;

import unnamed.NativePaintBatch;
import unnamed.PaintColor;

/**
 * The render commands of a frame, recorded on the event thread (arrays and batches are copied, since their owners
 * reuse them) and replayed into a renderer on the render thread.
 */
public final class RenderCommandList implements RenderCommandSink
{
   /**
    * Order of addition is replay order; nothing in this class removes entries, so the list only
    * grows.
    */
   private final List<Consumer<RenderCommandSink>> commands = new ArrayList<>();
   /**
    * The map is keyed by object identity, not equals, so two outputs that compare equal still keep
    * separate widths; only the latest width per output is kept.
    */
   private final java.util.Map<Object, Double> lineWidths = new java.util.IdentityHashMap<>();

   /** The line width that the output set last in this list (1 when it set none). */
   double lineWidthOf(final Object output)
   {
      // When an output never set a width, this gives 1.0; setLineWidth(out, 2) followed by
      // setLineWidth(out, 3) gives 3.
      return lineWidths.getOrDefault(output, 1.0);
   }

   @Override
   public boolean isEmpty()
   {
      return commands.isEmpty();
   }

   public int size()
   {
      return commands.size();
   }

   /** Executes the recorded commands, in order, on the renderer. */
   public void replayTo(final RenderCommandSink renderer)
   {
      // Replaying does not consume the list, so a second replay sends every command again;
      // replaying into another RenderCommandList records them there anew, copying arrays once
      // more.
      for (final Consumer<RenderCommandSink> command : commands)
         command.accept(renderer);
   }

   @Override
   public void begin(final RenderCommandGraphicsOutput out, final long target, final int width, final int height)
   {
      // Each recording method follows this pattern: a lambda captures the arguments and later
      // calls the same-named method on whatever sink is replayed into; the output is captured by
      // reference, so the lambda sees its state at replay time.
      commands.add(sink -> sink.begin(out, target, width, height));
   }

   @Override
   public void end(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.end(out));
   }

   @Override
   public void save(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.save(out));
   }

   @Override
   public void restore(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.restore(out));
   }

   @Override
   public void newPath(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.newPath(out));
   }

   @Override
   public void moveTo(final RenderCommandGraphicsOutput out, final double x, final double y)
   {
      commands.add(sink -> sink.moveTo(out, x, y));
   }

   @Override
   public void lineTo(final RenderCommandGraphicsOutput out, final double x, final double y)
   {
      commands.add(sink -> sink.lineTo(out, x, y));
   }

   @Override
   public void quadTo(final RenderCommandGraphicsOutput out, final float x1, final float y1, final float x2, final float y2)
   {
      // The control and end points are floats here, unlike the doubles that the other path methods
      // take.
      commands.add(sink -> sink.quadTo(out, x1, y1, x2, y2));
   }

   @Override
   public void cubicTo(final RenderCommandGraphicsOutput out, final double x1, final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      commands.add(sink -> sink.cubicTo(out, x1, y1, x2, y2, x3, y3));
   }

   @Override
   public void arc(final RenderCommandGraphicsOutput out, final double x, final double y, final double radius, final double startAngle, final double endAngle)
   {
      commands.add(sink -> sink.arc(out, x, y, radius, startAngle, endAngle));
   }

   @Override
   public void arcTo(final RenderCommandGraphicsOutput out, final double x, final double y, final double radius, final double rotation, final double angle)
   {
      commands.add(sink -> sink.arcTo(out, x, y, radius, rotation, angle));
   }

   @Override
   public void rect(final RenderCommandGraphicsOutput out, final double x, final double y, final double width, final double height)
   {
      commands.add(sink -> sink.rect(out, x, y, width, height));
   }

   @Override
   public void closePath(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.closePath(out));
   }

   @Override
   public void fill(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.fill(out));
   }

   @Override
   public void stroke(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.stroke(out));
   }

   @Override
   public void clip(final RenderCommandGraphicsOutput out, final RecordedClip region)
   {
      // The clip object is captured by reference; RecordedClip.of already copied its rectangle
      // when the clip was made.
      commands.add(sink -> sink.clip(out, region));
   }

   @Override
   public void resetClip(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.resetClip(out));
   }

   @Override
   public void translate(final RenderCommandGraphicsOutput out, final double tx, final double ty)
   {
      commands.add(sink -> sink.translate(out, tx, ty));
   }

   @Override
   public void scale(final RenderCommandGraphicsOutput out, final double sx, final double sy)
   {
      commands.add(sink -> sink.scale(out, sx, sy));
   }

   @Override
   public void rotate(final RenderCommandGraphicsOutput out, final double angle)
   {
      commands.add(sink -> sink.rotate(out, angle));
   }

   @Override
   public void setLineWidth(final RenderCommandGraphicsOutput out, final double width)
   {
      // The width is noted at record time, before the command runs anywhere, so lineWidthOf
      // reflects it immediately.
      lineWidths.put(out, width);
      commands.add(sink -> sink.setLineWidth(out, width));
   }

   @Override
   public void setLineDash(final RenderCommandGraphicsOutput out, final double[] dashArray, final double dashOffset)
   {
      // Null stays null; otherwise the values are frozen now: if the caller passes {4, 2} and then
      // overwrites its array with {1, 1}, the replay still sends {4, 2}.
      final double[] dashArrayCopy = dashArray == null ? null : dashArray.clone();
      commands.add(sink -> sink.setLineDash(out, dashArrayCopy, dashOffset));
   }

   @Override
   public void setFillRule(final RenderCommandGraphicsOutput out, final FillRule rule)
   {
      commands.add(sink -> sink.setFillRule(out, rule));
   }

   @Override
   public void setStroke(final RenderCommandGraphicsOutput out, final StrokeStyle style)
   {
      commands.add(sink -> sink.setStroke(out, style));
   }

   @Override
   public void setStrokeCap(final RenderCommandGraphicsOutput out, final StrokeCap cap)
   {
      commands.add(sink -> sink.setStrokeCap(out, cap));
   }

   @Override
   public void setJoin(final RenderCommandGraphicsOutput out, final LineJoin join)
   {
      commands.add(sink -> sink.setJoin(out, join));
   }

   @Override
   public void setPaint(final RenderCommandGraphicsOutput out, final Paint paint)
   {
      // The paint is captured by reference, not copied.
      commands.add(sink -> sink.setPaint(out, paint));
   }

   @Override
   public void setMiterLimit(final RenderCommandGraphicsOutput out, final double limit)
   {
      commands.add(sink -> sink.setMiterLimit(out, limit));
   }

   @Override
   public void setAlpha(final RenderCommandGraphicsOutput out, final double alpha)
   {
      commands.add(sink -> sink.setAlpha(out, alpha));
   }

   @Override
   public void drawRect(final RenderCommandGraphicsOutput out, final double red, final double green, final double blue, final double alpha)
   {
      // Only the colour components are recorded; this command carries no coordinates.
      commands.add(sink -> sink.drawRect(out, red, green, blue, alpha));
   }

   @Override
   public void drawRegion(final RenderCommandGraphicsOutput out, final double x0, final double y0, final double x1, final double y1, final double inset, final EnumSet sides)
   {
      // Because the argument is typed EnumSet, the EnumSet overload of copyOf is chosen, which
      // also copies an empty set; a null set stays null.
      final EnumSet sidesCopy = sides == null ? null : EnumSet.copyOf(sides);
      commands.add(sink -> sink.drawRegion(out, x0, y0, x1, y1, inset, sidesCopy));
   }

   @Override
   public void drawRectIndexed(final RenderCommandGraphicsOutput out, final float x0, final float y0, final float x1, final float y1, final int index)
   {
      commands.add(sink -> sink.drawRectIndexed(out, x0, y0, x1, y1, index));
   }

   @Override
   public void drawGradient(final RenderCommandGraphicsOutput out, final long startTime, final long endTime, final int width, final int height, final PaintColor color, final PaintColor backgroundColor, final long position, final int flags)
   {
      // The colours are captured by reference; the times, sizes, position and flags are plain
      // values.
      commands.add(sink -> sink.drawGradient(out, startTime, endTime, width, height, color, backgroundColor, position, flags));
   }

   @Override
   public void drawSamples(final RenderCommandGraphicsOutput out, final long startTime, final long endTime, final int width, final int height, final boolean[] present, final float[] values, final int[] colors, final int count, final boolean filled)
   {
      // Each array is cloned on its own and a null one stays null; count is passed as given and is
      // not checked against the array lengths.
      final boolean[] presentCopy = present == null ? null : present.clone();
      final float[] valuesCopy = values == null ? null : values.clone();
      final int[] colorsCopy = colors == null ? null : colors.clone();
      commands.add(sink -> sink.drawSamples(out, startTime, endTime, width, height, presentCopy, valuesCopy, colorsCopy, count, filled));
   }

   @Override
   public void recordRect(final RenderCommandGraphicsOutput out, final long path, final double x0, final double y0, final double x1, final double y1)
   {
      // The path is recorded as a handle number, not as an object.
      commands.add(sink -> sink.recordRect(out, path, x0, y0, x1, y1));
   }

   @Override
   public void recordGradient(final RenderCommandGraphicsOutput out, final long gradient, final double x1, final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      commands.add(sink -> sink.recordGradient(out, gradient, x1, y1, x2, y2, x3, y3));
   }

   @Override
   public void drawPathAt(final RenderCommandGraphicsOutput out, final long path, final double x, final double y)
   {
      commands.add(sink -> sink.drawPathAt(out, path, x, y));
   }

   @Override
   public void beginGroup(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.beginGroup(out));
   }

   @Override
   public void endGroup(final RenderCommandGraphicsOutput out)
   {
      commands.add(sink -> sink.endGroup(out));
   }

   @Override
   public void drawNode(final RenderCommandGraphicsOutput out, final long node, final double x, final double y, final DrawOptions flags)
   {
      commands.add(sink -> sink.drawNode(out, node, x, y, flags));
   }

   @Override
   public void drawNodeAt(final RenderCommandGraphicsOutput out, final long node, final double x, final double y, final double alpha)
   {
      commands.add(sink -> sink.drawNodeAt(out, node, x, y, alpha));
   }

   @Override
   public void drawTarget(final RenderCommandGraphicsOutput out, final BitmapBuffer target)
   {
      // The target buffer is captured by reference, so it must stay undisposed until the list has
      // been replayed.
      commands.add(sink -> sink.drawTarget(out, target));
   }

   @Override
   public void dispatch(final RenderCommandGraphicsOutput out, final RenderMessage message)
   {
      // The message is captured by reference; FontCommand, for one, has only final fields.
      commands.add(sink -> sink.dispatch(out, message));
   }

   @Override
   public void drawBatch(final RenderCommandGraphicsOutput out, final NativePaintBatch batch)
   {
      // The snapshot is taken now, so later changes to the batch do not reach the replay; a null
      // batch throws NullPointerException here, at record time.
      final NativePaintBatch batchCopy = batch.snapshot();
      commands.add(sink -> sink.drawBatch(out, batchCopy));
   }

   @Override
   public void drawText(final RenderCommandGraphicsOutput out, final double x, final double y, final String text, final PaintColor color)
   {
      commands.add(sink -> sink.drawText(out, x, y, text, color));
   }

   @Override
   public void drawText(final RenderCommandGraphicsOutput out, final double x, final double y, final String text, final PaintColor color, final boolean wrap)
   {
      commands.add(sink -> sink.drawText(out, x, y, text, color, wrap));
   }

   @Override
   public void resize(final long target, final int width, final int height)
   {
      // Target-level commands name a target handle instead of an output and are replayed in the
      // same order as the drawing commands around them.
      commands.add(sink -> sink.resize(target, width, height));
   }

   @Override
   public void setRegions(final long target, final List regions)
   {
      // This is a shallow copy: adding to or removing from the caller's list later does not show
      // in the replay, but changes to the rectangle objects inside it would.
      final List regionsCopy = regions == null ? null : new ArrayList(regions);
      commands.add(sink -> sink.setRegions(target, regionsCopy));
   }

   @Override
   public void setBounds(final long target, final IntRectangle bounds)
   {
      // A new IntRectangle built from the bounds is captured instead of the caller's object; null
      // bounds stay null.
      final IntRectangle boundsCopy = bounds == null ? null : new IntRectangle(bounds);
      commands.add(sink -> sink.setBounds(target, boundsCopy));
   }

   @Override
   public void release(final long handle)
   {
      // A release is recorded like any other command, so at replay it comes after every earlier
      // command that uses the same handle.
      commands.add(sink -> sink.release(handle));
   }
}
