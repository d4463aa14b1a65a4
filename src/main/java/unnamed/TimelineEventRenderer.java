package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.graphics.GraphicsContext;

/**
 * Paints the events of clips (markers, handles) into a row of a timeline and finds them under the pointer. Times map
 * to x through the {@link TimelineContext}, shifted by the row's position; the row spans the bounds' height. Each
 * event is placed by {@link #itemOffset} (y) and {@link #itemExtent} (size), which subclasses lay out.
 * Coordinates are device pixels.
 */
public abstract class TimelineEventRenderer
{
   private final GraphicsContext graphics;
   private final ChildWindow owner;
   private final TimelineContext timeline;
   private final PaintContext paintContext;
   private final IntRectangle bounds;
   private final long position;
   private final int row;
   private final boolean compact;
   protected final double top;
   protected final double height;

   /** A renderer of the events of one row (index {@code row}) of a layout, whose x starts at {@code position}. */
   protected TimelineEventRenderer(final GraphicsContext graphics, final TimelineLayout layout,
      final TimelineContext timeline, final PaintContext paintContext, final IntRectangle bounds, final long position,
      final int row)
   {
      this(graphics, layout, timeline, paintContext, bounds, position, row, false);
   }

   /** A renderer of the events painted over a widget; compact when the widget is low. */
   protected TimelineEventRenderer(final GraphicsContext graphics, final ChildWindow owner,
      final TimelineContext timeline, final PaintContext paintContext, final IntRectangle bounds,
      final boolean compact)
   {
      this(graphics, owner, timeline, paintContext, bounds, 0L, 0, compact);
   }

   private TimelineEventRenderer(final GraphicsContext graphics, final ChildWindow owner,
      final TimelineContext timeline, final PaintContext paintContext, final IntRectangle bounds, final long position,
      final int row, final boolean compact)
   {
      assert Checks.check(owner != null);
      assert Checks.check(timeline != null);
      assert Checks.check(bounds != null);
      this.graphics = graphics;
      this.owner = owner;
      this.timeline = timeline;
      this.paintContext = paintContext;
      this.bounds = bounds;
      this.position = position;
      this.row = row;
      this.compact = compact;
      this.top = bounds.getY();
      this.height = bounds.getHeight();
   }

   // ---- painting

   /** Paints a stretch of a lane where the clip has no events; the base renderer paints nothing there. */
   public void paintEmptyRegion(final EmptyLane lane, final ClipEvent event, final ClipContext clip,
      final PaintState state, final double position, final double start, final double offset, final double end,
      final double loopLength, final double referenceTime, final int index, final boolean selected,
      final boolean hovered, final boolean editing, final boolean highlighted, final boolean muted,
      final boolean previewing)
   {
      assert Checks.check(lane != null);
   }

   /**
    * Paints a marker at the time {@code position} of a clip placed {@code offset} beats early, between the times start
    * and end (a loop iteration, {@code index}); {@code referenceTime} is the time of the clip's reference marker.
    */
   public void paintMarkerRegion(final EventLane lane, final StretchMarker marker, final EventClip clip,
      final PaintState state, final double position, final double start, final double offset, final double end,
      final double loopLength, final double referenceTime, final int index, final boolean selected,
      final boolean hovered, final boolean editing, final boolean highlighted, final boolean muted,
      final boolean previewing)
   {
      if (graphics == null || marker.isHidden())
         return;
      final DoubleRectangle markerBounds = markerBoundsAtIndex(marker, clip, index, position, offset,
         marker.duration(), start - position, end - position);
      if (markerBounds.isEmpty() || markerBounds.maxX() < bounds.getX()
         || markerBounds.x() > bounds.getX() + bounds.getWidth())
         return;
      paintMarkerLine(graphics, lane, marker, clip, state, index, position, start, offset, end, loopLength,
         referenceTime, selected, hovered, editing, highlighted, muted, markerBounds);
   }

   /** Paints the line of a marker within its bounds: a filled line at the bounds' left over the row's height. */
   protected void paintMarkerLine(final GraphicsContext graphics, final EventLane lane, final StretchMarker marker,
      final EventClip clip, final PaintState state, final int index, final double position, final double start,
      final double offset, final double end, final double loopLength, final double referenceTime,
      final boolean selected, final boolean hovered, final boolean editing, final boolean highlighted,
      final boolean muted, final DoubleRectangle markerBounds)
   {
      final boolean dimmed = muted || marker.isMuted() || clip != null && clip.isMuted();
      final PaintColor clipColor = clip != null ? clip.color() : PaintColor.NEUTRAL;
      graphics.setColor(ClipStyles.markerColor(owner, clipColor, dimmed, highlighted || selected));
      graphics.rectangle(markerBounds.x(), top, lineWidth(), height);
      graphics.fill();
   }

   // ---- geometry

   /** The bounds of the handle of an event at the time (of a clip {@code offset} beats early), {@code length} long. */
   public DoubleRectangle handleBounds(final TimelineEvent event, final ClipContext clip, final long slot,
      final double time, final double offset, final double length)
   {
      final double extent = itemExtent(event, time);
      final LayoutHint hint = compact ? LayoutHint.TOP : LayoutHint.CENTER;
      final double y = itemOffset(event, time, event, hint);
      final double x = timeToX(time - offset);
      return new DoubleRectangle(x, top + (hint == LayoutHint.CENTER ? y - extent / 2.0 : y), Math.max(extent, 1.0),
         hint == LayoutHint.CENTER ? extent : height - y);
   }

   /** The bounds of a marker in the loop iteration index, clipped to the range (relative to the marker's time). */
   protected DoubleRectangle markerBoundsAtIndex(final TimelineEvent event, final ClipContext clip, final int index,
      final double time, final double offset, final double length, final double rangeStart, final double rangeEnd)
   {
      final double localTime = time - offset;
      final double startX = timeToX(localTime + rangeStart);
      final double endX = timeToX(localTime + rangeEnd);
      final double x = ClampUtil.clamp((double) timeToX(localTime), startX, endX);
      final double width = Math.min(lineWidth(), endX - x);
      return new DoubleRectangle(x, top, Math.max(width, 0.0), height);
   }

   /** Whether the point lies on the handle of the event. */
   public boolean hitTestMarker(final TimelineEvent event, final ClipContext clip, final long slot, final double time,
      final double offset, final double length, final DoublePoint point)
   {
      if (event.isHidden())
         return false;
      final DoubleRectangle handle = handleBounds(event, clip, slot, time, offset, length);
      // handles narrower than the touch size are hit within a few pixels around them
      handle.expand(Math.max(0.0, (scaled(6L) - handle.width()) / 2.0));
      return handle.contains(point.getX(), point.getY());
   }

   /** The y (relative to the row's top) at which the item is placed. */
   protected double itemOffset(final Object item, final double time, final TimelineEvent event, final LayoutHint hint)
   {
      return hint == LayoutHint.CENTER ? height / 2.0 : 0.0;
   }

   /** The size of the item (its handle's width and height). */
   protected double itemExtent(final Object item, final double time)
   {
      return scaled(6L);
   }

   /** The x (device pixels) of the time. */
   protected long timeToX(final double time)
   {
      return Math.round(timeline.toX(time)) + position;
   }

   /** Device pixels for a length in layout pixels. */
   protected long scaled(final long length)
   {
      return graphics != null ? graphics.devicePixels(length) : Math.round(length * owner.pixelScale());
   }

   protected double lineWidth()
   {
      return scaled(1L);
   }

   // ---- state

   public GraphicsContext graphicsContext()
   {
      return graphics;
   }

   public ChildWindow owner()
   {
      return owner;
   }

   public TimelineContext timelineContext()
   {
      return timeline;
   }

   public IntRectangle bounds()
   {
      return bounds;
   }

   public int row()
   {
      return row;
   }

   /** Whether events are shown where their source lies rather than warped. */
   public boolean isUnwarped()
   {
      return false;
   }
}
