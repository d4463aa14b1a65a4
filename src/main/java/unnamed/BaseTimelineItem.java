package unnamed;

import java.util.Collection;
import java.util.List;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

/**
 * The base of the painters of items on a timeline lane (clips, the ranges of automation): the graphics they paint
 * with, the widget they paint for, the time mapping of the timeline, the paint context (edits being shown), the
 * rectangle of the lane and the height of the items' headers. A clip item's header and body are
 * painted by {@link #paintClipContent} (by default {@link #paintBody}).
 */
public abstract class BaseTimelineItem
{
   private final GraphicsContext graphics;
   private final ChildWindow model;
   private final TimelineContext timeline;
   private final PaintContext paintContext;
   private final IntRectangle bounds;
   private final Collection selection;
   private final long xOffset;
   private final double headerHeight;

   /**
    * @param selection  the selected items (null: none)
    * @param xOffset    how far (pixels) the items are moved to the right of where their times place them
    */
   protected BaseTimelineItem(final GraphicsContext graphics, final ChildWindow model, final TimelineContext timeline,
      final PaintContext paintContext, final IntRectangle bounds, final Collection selection, final long xOffset,
      final double headerHeight)
   {
      assert Checks.check(timeline != null);
      assert Checks.check(bounds != null);
      this.graphics = graphics;
      this.model = model;
      this.timeline = timeline;
      this.paintContext = paintContext;
      this.bounds = bounds;
      this.selection = selection != null ? selection : List.of();
      this.xOffset = xOffset;
      this.headerHeight = headerHeight;
   }

   /** An item without a header, not moved, whose selection it keeps itself. */
   protected BaseTimelineItem(final GraphicsContext graphics, final ChildWindow model, final TimelineContext timeline,
      final PaintContext paintContext, final IntRectangle bounds)
   {
      this(graphics, model, timeline, paintContext, bounds, null, 0L, 0.0);
   }

   /** Whether the item answers the mouse (is hit-tested and can be dragged); items that only show something don't. */
   public boolean isInteractive()
   {
      return true;
   }

   public GraphicsContext getGraphics()
   {
      return graphics;
   }

   /** The widget the painter paints for. */
   public ChildWindow getModel()
   {
      return model;
   }

   /** The selected items. */
   public Collection getSelection()
   {
      return selection;
   }

   /** The colour an item is painted in: its own. */
   protected PaintColor getItemColor(final ClipItem clip)
   {
      return clip.getColor();
   }

   /** Whether the painter paints a preview (of items being dragged) rather than the items in place. */
   public boolean isPreview()
   {
      return false;
   }

   /** Device pixels per pixel of the graphics (another name of {@link #getPixelScale()}). */
   public double getScale()
   {
      return getPixelScale();
   }

   /** The length (pixels) in device pixels. */
   public long scaledPixels(final long length)
   {
      return graphics != null ? graphics.scaled(length) : length;
   }

   /** The radius of the corners of an item of the width: 3 pixels, at most half the width. */
   protected double cornerRadius(final double width)
   {
      return Math.max(0.0, Math.min(scaledPixels(3L), width / 2.0));
   }

   /** The rectangle of the item lying from the start (beats) for the length, as high as the lane. */
   protected com.drarovan.base.geom.DoubleRectangle getItemBounds(final ClipItem clip, final double start,
      final double length)
   {
      final double x1 = timeToX(start);
      final double x2 = timeToX(start + length);
      return new com.drarovan.base.geom.DoubleRectangle(x1, bounds.getY(), Math.max(0.0, x2 - x1),
         bounds.getHeight());
   }

   /** Whether the point hits the item lying from the start (beats) for the length. */
   public boolean hitTestPoint(final ClipItem clip, final double start, final double length,
      final com.drarovan.base.geom.DoublePoint point)
   {
      return getItemBounds(clip, start, length).contains(point);
   }

   /** Whether the area meets the item lying from the start (beats) for the length. */
   public boolean hitTestRect(final ClipItem clip, final double start, final double length,
      final com.drarovan.base.geom.DoubleRectangle area)
   {
      return getItemBounds(clip, start, length).intersects(area);
   }

   /** Device pixels per pixel of the graphics (1 without graphics). */
   public double getPixelScale()
   {
      return graphics != null ? graphics.getScale() : 1.0;
   }

   /** The x (in the lane's rectangle) of the time. */
   public double timeToX(final double time)
   {
      return bounds.getX() + xOffset + timeline.toX(time);
   }

   /** The x of the time (another name of {@link #timeToX}). */
   public double toX(final double time)
   {
      return timeToX(time);
   }

   /** The size of one pixel that painted edges snap to, in the graphics' pixels (the name is the machine's). */
   protected double secondsPerBar()
   {
      return scaledPixels(1L);
   }

   /** The timeline view that the painted widget lies in (its grid and zoom), or null. */
   public com.drarovan.flt.widget.core.timeline.TimelineView getView()
   {
      final ChildWindow widget = getModel();
      return widget == null ? null : widget.findAncestor(com.drarovan.flt.widget.core.timeline.TimelineView.class);
   }

   /** The document of the painted items: that of the track context the widget lies in, or null. */
   public Object getContainer()
   {
      final ChildWindow widget = getModel();
      final com.drarovan.flt.document.core.iface.TrackContext context = widget == null ? null
         : widget.findAncestor(com.drarovan.flt.document.core.iface.TrackContext.class);
      return context == null ? null : context.getDocument();
   }

   /** The value of the source at the time: a number is its own value, an expression lane its value there, else 0. */
   protected double valueAt(final Object source, final double time)
   {
      if (source instanceof final Number number)
         return number.doubleValue();
      if (source instanceof final ExpressionLane lane)
         return lane.valueAt(time);
      return 0.0;
   }

   /** How far the values painted over the clip at the time are raised: not at all unless a painter says so. */
   protected double offsetValueAt(final Object source, final double time, final ValueCurve curve, final ClipItem clip)
   {
      return 0.0;
   }

   /** Fills the shape of an item (the current path of the graphics), lying at x and top. */
   public void paintShapeFill(final double x, final double top, final FillShape shape)
   {
      if (graphics != null)
         graphics.fill();
   }

   /** Draws the outline of the shape of an item (the current path of the graphics), lying at x and top. */
   public void paintShapeOutline(final double x, final double top, final FillShape shape)
   {
      if (graphics != null)
         graphics.stroke();
   }

   /** Fills a rectangle of an item (the current path of the graphics), lying at x and top. */
   public void paintRectFill(final double x, final double top, final RectShape shape)
   {
      if (graphics != null)
         graphics.fill();
   }

   /** Draws the outline of a rectangle of an item (the current path of the graphics), lying at x and top. */
   public void paintRectOutline(final double x, final double top, final RectShape shape)
   {
      if (graphics != null)
         graphics.stroke();
   }

   /**
    * Paints the tick in an item's header at x: a line from y down over the height in the colour, brighter when
    * emphasised, selected or highlighted.
    */
   protected void paintHeaderTick(final GraphicsContext painter, final PaintColor color, final double x,
      final double y, final double height, final boolean emphasized, final boolean selected,
      final boolean highlighted)
   {
      final boolean bright = emphasized || selected || highlighted;
      painter.drawVerticalLine(x, y, Math.round(height), bright ? color : color.withAlpha(0.5f), 1);
   }

   /** Where an item starting at xStart begins to be painted (subclasses may clip it). */
   protected double getStartX(final Object layout, final double xStart, final long position)
   {
      return xStart;
   }

   /** Where an item ending at xEnd stops being painted (subclasses may clip it). */
   protected double getEndX(final Object layout, final double xEnd, final long position)
   {
      return xEnd;
   }

   /**
    * Paints the body of a clip item: the canvas's extent, the header's visible width, width and end, the body's
    * visible start, width (canvas and full), ends, whether the fades show, whether the item is muted and shows its
    * content, its wrap and phase, and the top of the body. The plain body is the item's colour filling the visible
    * part of the body, down to the bottom of the lane.
    */
   protected void paintBody(final ClipItem clip, final GraphicsContext painter, final PaintColor baseColor,
      final double canvasMinX, final double canvasMaxX, final double headerCanvasWidth, final double headerWidth,
      final double headerX2, final double bodyX1, final double bodyCanvasWidth, final double bodyWidth,
      final double bodyX2, final double bodyX3, final double bodyX4, final boolean fadeInVisible,
      final boolean fadeOutVisible, final boolean muted, final boolean showContent, final double wrappedBits,
      final double clipPhase, final double top)
   {
      if (painter == null || bodyCanvasWidth <= 0.0)
         return;
      final double height = bounds.getY() + bounds.getHeight() - top;
      if (height <= 0.0)
         return;
      painter.setColor(muted ? baseColor.withAlpha(0.5) : baseColor);
      painter.rect(bodyX1, top, bodyCanvasWidth, height);
      painter.fill();
   }

   /** {@link #paintBody} under the name the clip painters use. */
   protected void paintClipContent(final ClipItem clip, final GraphicsContext painter, final PaintColor baseColor,
      final double canvasMinX, final double canvasMaxX, final double headerCanvasWidth, final double headerWidth,
      final double headerX2, final double bodyX1, final double bodyCanvasWidth, final double bodyWidth,
      final double bodyX2, final double bodyX3, final double bodyX4, final boolean fadeInVisible,
      final boolean fadeOutVisible, final boolean muted, final boolean showContent, final double wrappedBits,
      final double clipPhase, final double top)
   {
      paintBody(clip, painter, baseColor, canvasMinX, canvasMaxX, headerCanvasWidth, headerWidth, headerX2, bodyX1,
         bodyCanvasWidth, bodyWidth, bodyX2, bodyX3, bodyX4, fadeInVisible, fadeOutVisible, muted, showContent,
         wrappedBits, clipPhase, top);
   }
}
