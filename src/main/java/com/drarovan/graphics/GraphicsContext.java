package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.render_commands.FontCommand;
import com.drarovan.graphics.render_commands.RecordedClip;
import com.drarovan.graphics.render_commands.RenderMessage;

import java.util.ArrayList;
import java.util.EnumSet;

import unnamed.NativePaintBatch;
import unnamed.PaintBatch;
import unnamed.PaintColor;

/**
 * Where widgets paint: a path-based vector drawing API in the manner of cairo (build a path, then fill or stroke it
 * with the current paint). The primitives are what an output implements ({@code RenderCommandGraphicsOutput} records
 * them as render commands); the default methods are the conveniences that painters call, expressed in the primitives.
 */
public interface GraphicsContext
{
   // ---- primitives

   void dispose();

   void save();

   void restore();

   int stateDepth();

   void newPath();

   void moveTo(float x, float y);

   void moveTo(double x, double y);

   void lineTo(double x, double y);

   void quadTo(double x1, double y1, double x2, double y2);

   void cubicTo(double x1, double y1, double x2, double y2, double x3, double y3);

   void arc(double x, double y, double radius, double startAngle, double endAngle);

   void arcTo(double x, double y, double radius, double rotation, double angle);

   void rect(double x, double y, double width, double height);

   void closePath();

   void fill();

   void stroke();

   void clip(ClipRegion clipRegion);

   void resetClip();

   /** The bounds of the clip, in the current coordinates. */
   DoubleRectangle clipBounds();

   void translate(double tx, double ty);

   void scale(double sx, double sy);

   void rotate(double angle);

   void setLineWidth(double width);

   /** The line width that strokes use now. */
   double getLineWidth();

   void setLineDash(double[] dashArray, double dashOffset);

   void setFillRule(FillRule rule);

   void setStroke(StrokeStyle style);

   void setStrokeCap(StrokeCap cap);

   void setJoin(LineJoin join);

   void setPaint(Paint paint);

   void setMiterLimit(double limit);

   void setAlpha(double alpha);

   /** Fills the whole clip with the colour. */
   void fillRect(PaintColor color);

   PaintColor resolveColor(PaintColor color);

   void drawRegion(double x0, double y0, double x1, double y1, double inset, EnumSet sides);

   void drawShape(double x0, double y0, double x1, double y1, double inset, PaintColor fill, PaintColor stroke,
                  EnumSet sides);

   void drawRectIndexed(double x0, double y0, double x1, double y1, int index);

   void drawGradient(long startTime, long endTime, int width, int height, PaintColor color, PaintColor backgroundColor,
                     long position, int flags);

   void drawSamples(long startTime, long endTime, int width, int height, boolean[] present, float[] values,
                    int[] colors, int count, boolean filled);

   Gradient recordGradient(double x1, double y1, double x2, double y2, double x3, double y3);

   Gradient recordRectGradient(double x1, double y1, double x2, double y2);

   void drawPathAt(RecordedShape recordedPath, double x, double y);

   void beginGroup();

   void endGroup();

   void drawNode(BranchNode recordedPath, double x, double y, DrawOptions flags);

   void drawNodeAt(BranchNode recordedNode, double x, double y, double alpha);

   void drawTarget(RenderTarget renderTargetBuffer);

   BranchNode createOffscreen(int width, int height, OffscreenOptions flags);

   void addCommand(Msg renderCommand);

   FontExtents fontExtents();

   TextExtents textExtents(String text);

   /** Sets the typeface that text is drawn and measured in from now on (its size stays). */
   default void setFont(final FontFace font)
   {
      addCommand(FontCommand.family(font.getName()));
   }

   /** Sets the size (in pixels of the output's unscaled space) that text is drawn and measured at from now on. */
   default void setFontSize(final double size)
   {
      addCommand(FontCommand.size(size));
   }

   void drawText(double x, double y, String text, PaintColor color);

   void drawText(double x, double y, String text, PaintColor color, boolean wrap);

   void drawBatch(PaintBatch batch);

   /** Device pixels per layout pixel. */
   double getScale();

   void setScale(double scale);

   int getSamples();

   /** Whether what is painted goes anywhere (false for an output that was detached). */
   boolean isEnabled();

   ArrayList getDirtyRegions();

   Surface getSurface();

   // ---- conveniences

   /** The bounds of the clip on whole pixels. */
   default IntRectangle getClipBounds()
   {
      return clipBounds().toIntRectangle();
   }

   default void beginPath()
   {
      newPath();
   }

   default void curveTo(final double x1, final double y1, final double x2, final double y2, final double x3,
                        final double y3)
   {
      cubicTo(x1, y1, x2, y2, x3, y3);
   }

   default void addRect(final double x, final double y, final double width, final double height)
   {
      rect(x, y, width, height);
   }

   default void rectangle(final double x, final double y, final double width, final double height)
   {
      rect(x, y, width, height);
   }

   default void rectangle(final IntRectangle r)
   {
      rect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
   }

   default void rectangle(final DoubleRectangle r)
   {
      rect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
   }

   default void addRectangle(final DoubleRectangle r)
   {
      rectangle(r);
   }

   /** Adds a rectangle with rounded corners; only the corners in the set are rounded. */
   default void roundedRectangle(final double x, final double y, final double width, final double height,
                                 final double radius, final EnumSet corners)
   {
      final double r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
      final boolean tl = corners.contains(Corners.TOP_LEFT);
      final boolean tr = corners.contains(Corners.TOP_RIGHT);
      final boolean br = corners.contains(Corners.BOTTOM_RIGHT);
      final boolean bl = corners.contains(Corners.BOTTOM_LEFT);
      moveTo(x + (tl ? r : 0), y);
      lineTo(x + width - (tr ? r : 0), y);
      if (tr)
         quadTo(x + width, y, x + width, y + r);
      lineTo(x + width, y + height - (br ? r : 0));
      if (br)
         quadTo(x + width, y + height, x + width - r, y + height);
      lineTo(x + (bl ? r : 0), y + height);
      if (bl)
         quadTo(x, y + height, x, y + height - r);
      lineTo(x, y + (tl ? r : 0));
      if (tl)
         quadTo(x, y, x + r, y);
      closePath();
   }

   default void fillRect(final double x, final double y, final double width, final double height)
   {
      newPath();
      rect(x, y, width, height);
      fill();
   }

   /** Fills the rectangle in the colour. */
   default void fillRect(final double x, final double y, final double width, final double height,
                         final PaintColor color)
   {
      setColor(color);
      fillRect(x, y, width, height);
   }

   /** Strokes a line from (x1, y1) to (x2, y2) in the current colour and width. */
   default void drawLine(final double x1, final double y1, final double x2, final double y2)
   {
      newPath();
      moveTo(x1, y1);
      lineTo(x2, y2);
      stroke();
   }

   /**
    * Tells the renderer the bounds of the path about to be built (a hint for renderers that cull long paths; the
    * path is drawn the same without it, so the default keeps nothing).
    */
   default void setPathBounds(final double x, final double y, final double width, final double height)
   {
      assert width >= 0 && height >= 0 : "negative path bounds";
   }

   /** {@link #resolveColor(PaintColor)} under the name the waveform views use. */
   default PaintColor adjustColor(final PaintColor color)
   {
      return resolveColor(color);
   }

   default void fillRect(final DoubleRectangle r)
   {
      fillRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
   }

   /** Intersects the clip with the current path. */
   default void clip()
   {
      clip(RecordedClip.currentPath());
   }

   /** Strokes the current path; the path stays for a fill or stroke that follows. */
   default void strokePreserve()
   {
      stroke();
   }

   default void setLineCap(final StrokeCap cap)
   {
      setStrokeCap(cap);
   }

   /** Fills the current path with the gradient. */
   default void fillGradient(final Gradient gradient)
   {
      setPaint(gradient);
      fill();
   }

   /** A vertical line at x from y down, of the height, the given pixels wide. */
   default void drawVerticalLine(final double x, final double y, final long height, final PaintColor color,
                                 final int widthInPixels)
   {
      setColor(color);
      fillRect(x, y, devicePixels(widthInPixels), height);
   }

   default void setColor(final PaintColor color)
   {
      setPaint(color);
   }

   default void setPaintColor(final PaintColor color)
   {
      setPaint(color);
   }

   default void setStrokeColor(final PaintColor color)
   {
      setPaint(color);
   }

   /** Fills everything within the clip with the colour. */
   default void clear(final PaintColor color)
   {
      fillRect(color);
   }

   /** Strokes from now on as solid, dashed or dotted lines (dashes in pixels of the output's scale). */
   default void setStrokeStyle(final StrokeStyle style)
   {
      final double unit = getScale();
      switch (style)
      {
         case DASHED -> setLineDash(new double[] {4 * unit, 3 * unit}, 0);
         case DOTTED -> setLineDash(new double[] {unit, 2 * unit}, 0);
         default -> setLineDash(new double[0], 0);
      }
   }

   default void setDash(final double[] dashes)
   {
      setLineDash(dashes, 0);
   }

   default void setBlend(final BlendMode mode)
   {
      addCommand(new BlendCommand(mode));
   }

   /** Applies a paint state (background, font, blend) that a content root gives for a window. */
   default void paint(final PaintState state)
   {
      if (state != null)
         state.applyTo(this);
   }

   default Gradient createGradient(final double x1, final double y1, final double x2, final double y2)
   {
      return recordRectGradient(x1, y1, x2, y2);
   }

   /** A gradient along the line from (x1, y1) to (x2, y2). */
   default LinearGradient createLinearGradient(final double x1, final double y1, final double x2, final double y2)
   {
      return LinearGradient.of(createGradient(x1, y1, x2, y2));
   }

   /** Paints what follows with the gradient. */
   default void setGradient(final Gradient gradient)
   {
      setPaint(gradient instanceof final LinearGradient linear ? linear.gradient() : gradient);
   }

   /** Device pixels for a length in layout pixels (at least one for a positive length). */
   default long devicePixels(final long length)
   {
      final long pixels = Math.round(length * getScale());
      return length > 0 ? Math.max(1, pixels) : pixels;
   }

   default long toDevicePixels(final long length)
   {
      return devicePixels(length);
   }

   default long pixels(final long length)
   {
      return devicePixels(length);
   }

   default long scaled(final long length)
   {
      return devicePixels(length);
   }

   default long lineWidthOf(final long length)
   {
      return devicePixels(length);
   }

   default double getPixelRatio()
   {
      return getScale();
   }

   default double getScaleFactor()
   {
      return getScale();
   }

   default FontExtents getFontExtents()
   {
      return fontExtents();
   }

   default TextExtents getTextExtents(final String text)
   {
      return textExtents(text);
   }

   default TextExtents measureText(final String text)
   {
      return textExtents(text);
   }

   default TextExtents measure(final String text)
   {
      return textExtents(text);
   }

   /** Whether painting here goes nowhere, so a painter may skip costly work. */
   default boolean isNoOp()
   {
      return !isEnabled();
   }

   /** A batch of primitives drawn on the given layer: above the rest of what is painted here, higher layers above. */
   default PaintBatch getPaintBatch(final int layer)
   {
      return new NativePaintBatch(this, layer, true);
   }

   default PaintBatch layer(final int layer)
   {
      return getPaintBatch(layer);
   }

   /** Draws the waveform samples (min/max columns) between the two times. */
   default void drawWaveform(final long startTime, final long endTime, final int width, final int height,
                             final boolean[] present, final float[] values, final int[] colors, final int count,
                             final boolean filled)
   {
      drawSamples(startTime, endTime, width, height, present, values, colors, count, filled);
   }

   /** Draws a clip's outline column at x: a vertical bar of the height from the top, the given pixels wide. */
   default void drawClip(final double x, final double top, final double height, final PaintColor color,
                         final int widthInPixels)
   {
      setColor(color);
      fillRect(x, top, devicePixels(widthInPixels), height);
   }

   /** Sends what was painted so far on its way to the target. */
   default void flush()
   {
      addCommand(RenderMessage.FLUSH);
   }
}
