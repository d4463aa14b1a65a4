package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.LaneLayout;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.flt.widget.theme.ClipTheme;
import com.drarovan.graphics.GraphicsContext;

/**
 * Paints clips into a track's row of a timeline, one clip (or loop iteration of one) at a time: each clip's bounds
 * lie between the x of its left and right times (through the {@link TimelineContext}, shifted by the time offset)
 * and between the row's top and bottom; its colour is adjusted for selection, hovering and muting and its opacity for
 * what is shown. The base painter fills (or outlines) those bounds; subclasses paint other parts of clips.
 * Coordinates are device pixels.
 */
public abstract class ClipPainterBase
{
   private final GraphicsContext painter;
   private final ChildWindow owner;
   private final TimelineContext timeline;
   private final LaneLayout laneLayout;
   private final PaintStyle style;
   private final IntRectangle destination;
   private final boolean locked;
   private final ViewHandle viewHandle;
   private final boolean highlightable;
   private final long timeOffset;
   private final ClipTheme theme;
   protected final double top;
   protected final double height;
   /** The area (device pixels) that is painted; clips outside it are skipped. */
   protected final DoubleRectangle visibleArea;
   private boolean filled;

   /** A painter of the clips of a track's row, between the top and the height given. */
   protected ClipPainterBase(final GraphicsContext painter, final TrackWidget track, final TimelineContext timeline,
      final PaintStyle style, final IntRectangle destination, final int oneLeft, final double top, final double height,
      final ViewHandle viewHandle)
   {
      this(painter, track, timeline, track instanceof LaneLayout lane ? lane : null, style, destination, false,
         viewHandle, true, oneLeft, top, height, ClipTheme.DEFAULT);
   }

   /** A painter of the clips of a lane, over the lane's whole height. */
   protected ClipPainterBase(final GraphicsContext painter, final ChildWindow owner, final TimelineContext timeline,
      final LaneLayout laneLayout, final PaintStyle style, final IntRectangle destination, final boolean locked,
      final ViewHandle viewHandle, final boolean highlightable, final ClipHighlighter highlighter,
      final long timeOffset, final int height, final ClipTheme theme)
   {
      this(painter, owner, timeline, laneLayout, style, destination, locked, viewHandle, highlightable, timeOffset,
         0.0, height, theme);
   }

   private ClipPainterBase(final GraphicsContext painter, final ChildWindow owner, final TimelineContext timeline,
      final LaneLayout laneLayout, final PaintStyle style, final IntRectangle destination, final boolean locked,
      final ViewHandle viewHandle, final boolean highlightable, final long timeOffset, final double top,
      final double height, final ClipTheme theme)
   {
      assert Checks.check(painter != null);
      assert Checks.check(owner != null);
      assert Checks.check(timeline != null);
      assert Checks.check(destination != null);
      this.painter = painter;
      this.owner = owner;
      this.timeline = timeline;
      this.laneLayout = laneLayout;
      this.style = style;
      this.destination = destination;
      this.locked = locked;
      this.viewHandle = viewHandle;
      this.highlightable = highlightable;
      this.timeOffset = timeOffset;
      this.top = top;
      this.height = height;
      this.theme = theme != null ? theme : ClipTheme.DEFAULT;
      this.visibleArea = new DoubleRectangle(destination.getX(), destination.getY(), destination.getWidth(),
         destination.getHeight());
   }

   // ---- painting a clip

   /**
    * Paints one clip (or one loop iteration of it, {@code iterIndex}) lying between the times left and right.
    *
    * @param clip the clip's data, or null for a clip being made (shown as selected)
    * @param isFirst whether the clip's start is shown (not cut off by the iteration or the view)
    * @param isLast whether the clip's end is shown
    * @param skipClip whether the clip is muted or skipped in playback (shown dimmed)
    */
   public void paintClip(final Viewport viewport, final PaintState paintState, final ClipData clip,
      final ClipWithContent content, final double left, final double right, final double min, final int iterIndex,
      final boolean isFirst, final boolean isLast, final boolean skipClip)
   {
      final DoubleRectangle bounds = clipBounds(viewport, paintState, content, left, right, min, iterIndex);
      if (bounds.isEmpty() || !bounds.intersects(visibleArea))
         return;
      final boolean selected = clip == null || clip.isSelected() || content.isSelected();
      final boolean highlighted = getHighlighter(bounds).isHighlighted(viewport);
      final PaintColor brush = clipBrush(content.getColor(), selected, highlighted, isFirst, isLast, skipClip,
         viewport.getZoom());
      painter.addRectangle(bounds);
      painter.setColor(brush);
      if (filled)
         painter.fill();
      else
      {
         painter.setLineWidth(getLineWidth() * (highlighted ? 2 : 1));
         painter.stroke();
      }
   }

   /** The bounds (device pixels) of a clip lying between the times left and right, at least min pixels wide. */
   public DoubleRectangle clipBounds(final Viewport viewport, final PaintState paintState, final ClipWithContent content,
      final double left, final double right, final double min, final long iteration)
   {
      final double x = timeOf(left);
      final double width = Math.max(timeOf(right) - x, min);
      return new DoubleRectangle(x, top, width, height);
   }

   // ---- colours

   /** The colour in which a clip of the colour is painted. */
   protected PaintColor clipBrush(final PaintColor color, final boolean selected, final boolean highlighted,
      final boolean showLeftEdge, final boolean showRightEdge, final boolean skipClip, final double zoom)
   {
      PaintColor brush = adjustColor(selected, highlighted && highlightable, skipClip, color, highlighted);
      brush = adjustAlpha(selected, highlighted && highlightable, brush, highlighted);
      // a clip cut off at an edge continues beyond what is shown: a little darker
      if (!showLeftEdge || !showRightEdge)
         brush = brush.mix(theme.getShadeColor(), 0.1f);
      // far zoomed out, clips are only a few pixels wide: paint them lighter so that edges stay visible
      if (zoom < 1.0)
         brush = brush.withAlpha(brush.getAlpha() * 0.8f);
      return brush;
   }

   /** The colour adjusted for selection, hovering and muting. */
   protected PaintColor adjustColor(final boolean selected, final boolean hovered, final boolean muted,
      final PaintColor color, final boolean highlighted)
   {
      PaintColor result = color;
      if (muted)
         result = result.mix(theme.getMutedColor(), 0.6f);
      if (selected)
         result = result.mix(theme.getHighlightColor(), 0.3f);
      else if (hovered || highlighted)
         result = result.mix(theme.getHighlightColor(), 0.15f);
      return result;
   }

   /** The opacity adjusted for selection and hovering. */
   protected PaintColor adjustAlpha(final boolean selected, final boolean hovered, final PaintColor color,
      final boolean highlighted)
   {
      return selected || hovered ? color : color.withAlpha(color.getAlpha() * theme.getUnselectedAlpha());
   }

   // ---- geometry

   /** The x (device pixels) of the time. */
   protected double timeOf(final double time)
   {
      return destination.getX() + timeline.toX(time - timeOffset);
   }

   /** The x (device pixels) where the clip's content starts, or the left of the painted area without a clip. */
   protected double getClipOffset(final ClipData clip)
   {
      return clip != null ? timeOf(clip.getOffset()) : visibleArea.getX();
   }

   /** The size in device pixels of a length in layout pixels. */
   protected double getScaleFor(final long pixels)
   {
      return painter.devicePixels(pixels);
   }

   /** The width of the lines of outlines (device pixels). */
   protected double getLineWidth()
   {
      return style != null ? style.getLineWidth() * painter.getScale() : getScaleFor(1L);
   }

   /** What tells whether a clip painted over the bounds is highlighted. */
   protected ClipHighlighter getHighlighter(final DoubleRectangle bounds)
   {
      return new ClipHighlighter(bounds.getX(), bounds.getX() + bounds.getWidth());
   }

   /** What tells whether a clip painted over the visible area is highlighted. */
   protected ClipHighlighter getHighlighter()
   {
      return getHighlighter(visibleArea);
   }

   // ---- state

   public GraphicsContext getPainter()
   {
      return painter;
   }

   /** Whether the clips are locked (they are then painted even where their content lies outside the view). */
   public boolean isLocked()
   {
      return locked;
   }

   /** Whether clips are filled rather than outlined. */
   public void setFilled(final boolean filled)
   {
      this.filled = filled;
   }
}
