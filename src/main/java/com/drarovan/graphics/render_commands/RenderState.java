package com.drarovan.graphics.render_commands;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.TextExtents;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * The state of an output that is kept on the Java side: the clip bounds, the bounds of the current path, the rotation
 * the text command and the font that text is measured in (the standard sans-serif font until one is set).
 */
final class RenderState
{
   static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
   private static final FontRenderContext FRC = new FontRenderContext(null, true, false);

   private DoubleRectangle clip;
   private double pathMinX = Double.POSITIVE_INFINITY;
   private double pathMinY = Double.POSITIVE_INFINITY;
   private double pathMaxX = Double.NEGATIVE_INFINITY;
   private double pathMaxY = Double.NEGATIVE_INFINITY;
   private double rotation;
   private TextRenderCommand textCommand;
   private Font font = FONT;

   RenderState(final int width, final int height)
   {
      this.clip = new DoubleRectangle(0, 0, width, height);
   }

   private RenderState(final RenderState other)
   {
      this.clip = other.clip.copy();
      this.pathMinX = other.pathMinX;
      this.pathMinY = other.pathMinY;
      this.pathMaxX = other.pathMaxX;
      this.pathMaxY = other.pathMaxY;
      this.rotation = other.rotation;
      this.textCommand = other.textCommand;
      this.font = other.font;
   }

   RenderState copy()
   {
      return new RenderState(this);
   }

   DoubleRectangle clipBounds()
   {
      return clip.copy();
   }

   void newPath()
   {
      pathMinX = Double.POSITIVE_INFINITY;
      pathMinY = Double.POSITIVE_INFINITY;
      pathMaxX = Double.NEGATIVE_INFINITY;
      pathMaxY = Double.NEGATIVE_INFINITY;
   }

   private void include(final double x, final double y)
   {
      pathMinX = Math.min(pathMinX, x);
      pathMinY = Math.min(pathMinY, y);
      pathMaxX = Math.max(pathMaxX, x);
      pathMaxY = Math.max(pathMaxY, y);
   }

   void lineTo(final double x, final double y)
   {
      include(x, y);
   }

   void rect(final double x, final double y, final double width, final double height)
   {
      include(x, y);
      include(x + width, y + height);
   }

   void closePath()
   {
      // a closed path has the same bounds as the open one
   }

   /** The origin moves by (tx, ty): the clip, kept in user coordinates, moves the other way. */
   void translate(final double tx, final double ty)
   {
      clip.translate(-tx, -ty);
   }

   /** The clip narrows to the rectangle, or (null) to the bounds of the current path. */
   void clip(final DoubleRectangle rectangle)
   {
      final DoubleRectangle r = rectangle != null ? rectangle : pathMinX > pathMaxX ? new DoubleRectangle()
         : new DoubleRectangle(pathMinX, pathMinY, pathMaxX - pathMinX, pathMaxY - pathMinY);
      final double x = Math.max(clip.getX(), r.getX());
      final double y = Math.max(clip.getY(), r.getY());
      clip = new DoubleRectangle(x, y, Math.max(0, Math.min(clip.getMaxX(), r.getMaxX()) - x),
         Math.max(0, Math.min(clip.getMaxY(), r.getMaxY()) - y));
   }

   void rotate(final double angle)
   {
      rotation += angle;
   }

   void setTextCommand(final TextRenderCommand command)
   {
      this.textCommand = command;
      if (command instanceof final FontCommand fontCommand)
         font = fontCommand.applyTo(font);
   }

   TextRenderCommand textCommand()
   {
      return textCommand;
   }

   FontExtents fontExtents()
   {
      final var metrics = font.getLineMetrics("Xg", FRC);
      return new FontExtents(metrics.getAscent(), metrics.getDescent(), metrics.getHeight());
   }

   /** The ink box of the text (its bearings from the pen position on the baseline) and the pen advance. */
   TextExtents textExtents(final String text)
   {
      final Rectangle2D advance = font.getStringBounds(text, FRC);
      final Rectangle2D ink = font.createGlyphVector(FRC, text).getVisualBounds();
      return new TextExtents(ink.getX(), ink.getY(), ink.getWidth(), ink.getHeight(), advance.getWidth());
   }
}
