/*
 * Forwards each primitive of a graphics context to the context that delegate() returns, so a
 * wrapper only has to supply that one method and can override just the calls it wants to change.
 * The convenience methods of GraphicsContext are not overridden here. They run on the wrapper
 * itself and reach the delegate through these forwarded primitives, so overriding a primitive such
 * as fill() also changes every convenience that ends in it. dispose() is not forwarded, so each
 * implementer supplies its own.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;

import java.util.ArrayList;
import java.util.EnumSet;

import unnamed.PaintBatch;
import unnamed.PaintColor;

/** A graphics context that hands every primitive on to another one (its delegate). */
public interface DelegatingGraphics extends GraphicsContext
{
   /**
    * The receiver of every forwarded call. It is called afresh for each primitive, so if it
    * returns a different context later, the calls that follow go there.
    */
   GraphicsContext delegate();

   /**
    * save, restore and stateDepth all act on the delegate's state stack. A save is matched by a
    * later restore only if delegate() returns the same context for both.
    */
   @Override
   default void save()
   {
      delegate().save();
   }

   @Override
   default void restore()
   {
      delegate().restore();
   }

   @Override
   default int stateDepth()
   {
      return delegate().stateDepth();
   }

   @Override
   default void newPath()
   {
      delegate().newPath();
   }

   @Override
   default void moveTo(final float x, final float y)
   {
      delegate().moveTo(x, y);
   }

   @Override
   default void moveTo(final double x, final double y)
   {
      delegate().moveTo(x, y);
   }

   @Override
   default void lineTo(final double x, final double y)
   {
      delegate().lineTo(x, y);
   }

   @Override
   default void quadTo(final double x1, final double y1, final double x2, final double y2)
   {
      delegate().quadTo(x1, y1, x2, y2);
   }

   @Override
   default void cubicTo(final double x1, final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      delegate().cubicTo(x1, y1, x2, y2, x3, y3);
   }

   @Override
   default void arc(final double x, final double y, final double radius, final double startAngle, final double endAngle)
   {
      delegate().arc(x, y, radius, startAngle, endAngle);
   }

   @Override
   default void arcTo(final double x, final double y, final double radius, final double rotation, final double angle)
   {
      delegate().arcTo(x, y, radius, rotation, angle);
   }

   @Override
   default void rect(final double x, final double y, final double width, final double height)
   {
      delegate().rect(x, y, width, height);
   }

   @Override
   default void closePath()
   {
      delegate().closePath();
   }

   @Override
   default void fill()
   {
      delegate().fill();
   }

   @Override
   default void stroke()
   {
      delegate().stroke();
   }

   /**
    * The argument-free clip() default records the current path as a region and calls this method,
    * so it also ends at the delegate.
    */
   @Override
   default void clip(final ClipRegion clipRegion)
   {
      delegate().clip(clipRegion);
   }

   @Override
   default void resetClip()
   {
      delegate().resetClip();
   }

   @Override
   default DoubleRectangle clipBounds()
   {
      return delegate().clipBounds();
   }

   @Override
   default void translate(final double tx, final double ty)
   {
      delegate().translate(tx, ty);
   }

   @Override
   default void scale(final double sx, final double sy)
   {
      delegate().scale(sx, sy);
   }

   @Override
   default void rotate(final double angle)
   {
      delegate().rotate(angle);
   }

   @Override
   default void setLineWidth(final double width)
   {
      delegate().setLineWidth(width);
   }

   @Override
   default double getLineWidth()
   {
      return delegate().getLineWidth();
   }

   @Override
   default void setLineDash(final double[] dashArray, final double dashOffset)
   {
      delegate().setLineDash(dashArray, dashOffset);
   }

   @Override
   default void setFillRule(final FillRule rule)
   {
      delegate().setFillRule(rule);
   }

   @Override
   default void setStroke(final StrokeStyle style)
   {
      delegate().setStroke(style);
   }

   @Override
   default void setStrokeCap(final StrokeCap cap)
   {
      delegate().setStrokeCap(cap);
   }

   @Override
   default void setJoin(final LineJoin join)
   {
      delegate().setJoin(join);
   }

   @Override
   default void setPaint(final Paint paint)
   {
      delegate().setPaint(paint);
   }

   @Override
   default void setMiterLimit(final double limit)
   {
      delegate().setMiterLimit(limit);
   }

   @Override
   default void setAlpha(final double alpha)
   {
      delegate().setAlpha(alpha);
   }

   /**
    * The GraphicsContext default would turn the font into a FontCommand through addCommand.
    * Forwarding the call instead lets the delegate's own setFont decide, and setFontSize below
    * works the same way.
    */
   @Override
   default void setFont(final FontFace font)
   {
      delegate().setFont(font);
   }

   @Override
   default void setFontSize(final double size)
   {
      delegate().setFontSize(size);
   }

   /**
    * Only this whole-clip fill is forwarded directly. fillRect(x, y, w, h, color) runs as the
    * interface default: setColor becomes setPaint, followed by newPath, rect and fill, and each of
    * these reaches the delegate one by one.
    */
   @Override
   default void fillRect(final PaintColor color)
   {
      delegate().fillRect(color);
   }

   @Override
   default PaintColor resolveColor(final PaintColor color)
   {
      return delegate().resolveColor(color);
   }

   @Override
   default void drawRegion(final double x0, final double y0, final double x1, final double y1, final double inset, final EnumSet sides)
   {
      delegate().drawRegion(x0, y0, x1, y1, inset, sides);
   }

   @Override
   default void drawShape(final double x0, final double y0, final double x1, final double y1, final double inset, final PaintColor fill, final PaintColor stroke, final EnumSet sides)
   {
      delegate().drawShape(x0, y0, x1, y1, inset, fill, stroke, sides);
   }

   @Override
   default void drawRectIndexed(final double x0, final double y0, final double x1, final double y1, final int index)
   {
      delegate().drawRectIndexed(x0, y0, x1, y1, index);
   }

   @Override
   default void drawGradient(final long startTime, final long endTime, final int width, final int height, final PaintColor color, final PaintColor backgroundColor, final long position, final int flags)
   {
      delegate().drawGradient(startTime, endTime, width, height, color, backgroundColor, position, flags);
   }

   @Override
   default void drawSamples(final long startTime, final long endTime, final int width, final int height, final boolean[] present, final float[] values, final int[] colors, final int count, final boolean filled)
   {
      delegate().drawSamples(startTime, endTime, width, height, present, values, colors, count, filled);
   }

   @Override
   default Gradient recordGradient(final double x1, final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      return delegate().recordGradient(x1, y1, x2, y2, x3, y3);
   }

   @Override
   default Gradient recordRectGradient(final double x1, final double y1, final double x2, final double y2)
   {
      return delegate().recordRectGradient(x1, y1, x2, y2);
   }

   @Override
   default void drawPathAt(final RecordedShape recordedPath, final double x, final double y)
   {
      delegate().drawPathAt(recordedPath, x, y);
   }

   @Override
   default void beginGroup()
   {
      delegate().beginGroup();
   }

   @Override
   default void endGroup()
   {
      delegate().endGroup();
   }

   @Override
   default void drawNode(final BranchNode recordedPath, final double x, final double y, final DrawOptions flags)
   {
      delegate().drawNode(recordedPath, x, y, flags);
   }

   @Override
   default void drawNodeAt(final BranchNode recordedNode, final double x, final double y, final double alpha)
   {
      delegate().drawNodeAt(recordedNode, x, y, alpha);
   }

   @Override
   default void drawTarget(final RenderTarget renderTargetBuffer)
   {
      delegate().drawTarget(renderTargetBuffer);
   }

   @Override
   default BranchNode createOffscreen(final int width, final int height, final OffscreenOptions flags)
   {
      return delegate().createOffscreen(width, height, flags);
   }

   /**
    * setBlend and flush build their messages (a BlendCommand and RenderMessage.FLUSH) in the
    * interface defaults and send them through here.
    */
   @Override
   default void addCommand(final Msg renderCommand)
   {
      delegate().addCommand(renderCommand);
   }

   @Override
   default FontExtents fontExtents()
   {
      return delegate().fontExtents();
   }

   @Override
   default TextExtents textExtents(final String text)
   {
      return delegate().textExtents(text);
   }

   @Override
   default void drawText(final double x, final double y, final String text, final PaintColor color)
   {
      delegate().drawText(x, y, text, color);
   }

   @Override
   default void drawText(final double x, final double y, final String text, final PaintColor color, final boolean wrap)
   {
      delegate().drawText(x, y, text, color, wrap);
   }

   /**
    * The default getPaintBatch is not overridden, so the NativePaintBatch it makes is built around
    * this wrapper rather than around the delegate.
    */
   @Override
   default void drawBatch(final PaintBatch batch)
   {
      delegate().drawBatch(batch);
   }

   /**
    * Conveniences that scale lengths read the delegate's scale through this method. At scale 2,
    * devicePixels(3) gives 6, and setStrokeStyle(DASHED) sets dashes of {8, 6}. At scale 0.25,
    * devicePixels(1) rounds 0.25 down to 0 but is raised to 1 because the length is positive.
    */
   @Override
   default double getScale()
   {
      return delegate().getScale();
   }

   @Override
   default void setScale(final double scale)
   {
      delegate().setScale(scale);
   }

   @Override
   default int getSamples()
   {
      return delegate().getSamples();
   }

   /**
    * isNoOp is the negation of this value, so painters that check it skip work exactly when the
    * delegate reports that it is disabled.
    */
   @Override
   default boolean isEnabled()
   {
      return delegate().isEnabled();
   }

   /**
    * The list comes straight from the delegate. The wrapper keeps no dirty regions of its own, so
    * anything painted through it is accounted for only by the delegate.
    */
   @Override
   default ArrayList getDirtyRegions()
   {
      return delegate().getDirtyRegions();
   }

   @Override
   default Surface getSurface()
   {
      return delegate().getSurface();
   }
}
