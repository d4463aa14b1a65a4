package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineWidget;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;

/**
 * Paints values over the clips of a track's row, one bar per pixel column (the velocities of notes, the levels of a
 * waveform): in each column the bar rises from the bottom of the track's value area by the column's level
 * ({@link #levelAt}) over the value that fills the area there ({@link #maxValueAt}), in the colour
 * {@link #valueBrush} gives for the clip. Times map to x through the {@link TimelineContext}, shifted by the time
 * offset; coordinates are device pixels within the destination.
 */
public abstract class ValueItemBase
{
   private final GraphicsContext painter;
   private final TrackWidget track;
   private final TimelineContext timeline;
   private final PaintStyle style;
   private final IntRectangle destination;
   private final long timeOffset;
   /** Whether the values are painted bypassed (in the clip's colour rather than the theme's). */
   protected boolean isBypassed;
   /** The colour of the values of the clip painted last (null before one is painted). */
   protected PaintColor normalBrush;

   protected ValueItemBase(final GraphicsContext painter, final TrackWidget track, final TimelineContext timeline,
      final PaintStyle style, final IntRectangle destination, final long timeOffset, final int row)
   {
      assert Checks.check(painter != null);
      assert Checks.check(track != null);
      assert Checks.check(timeline != null);
      assert Checks.check(destination != null);
      this.painter = painter;
      this.track = track;
      this.timeline = timeline;
      this.style = style != null ? style : PaintStyle.defaults();
      this.destination = destination;
      // the values fill the track's value area whatever row of its layout they belong to
      assert Checks.check(row >= 0);
      this.timeOffset = timeOffset;
   }

   /** The track the values are painted on. */
   public ScaleHandle getTrack()
   {
      return track;
   }

   /** Whether the values can be selected (and are then painted as selected). */
   protected boolean isSelectable()
   {
      return true;
   }

   /** The colour of the values of the clip. */
   protected abstract PaintColor valueBrush(boolean selected, boolean enabled, ResizableItem clip,
      boolean indicateStretch);

   /** The value that fills the track's value area at x: values are normalised, so 1. */
   protected double maxValueAt(final Object source, final double x, final ValueCurve curve, final ClipItem item)
   {
      return 1.0;
   }

   /**
    * The level at x of the source: a number is its own level; a clip ({@link ClipData}) is at full level over its
    * span and at none outside it.
    */
   protected double levelAt(final Object source, final double x)
   {
      if (source instanceof final Number number)
         return number.doubleValue();
      if (source instanceof final ClipData clip)
      {
         final double time = timeAt(x);
         return time >= clip.getStart() && time < clip.getEnd() ? 1.0 : 0.0;
      }
      return 0.0;
   }

   /** The theme colour of the name from the timeline the track is on (the foreground colour off a timeline). */
   protected PaintColor colorNamed(final String name)
   {
      for (ChildWindow window = track; window != null; window = window.getParent())
         if (window instanceof final TimelineWidget timelineWidget)
            return timelineWidget.getColor(name);
      return PaintColor.FOREGROUND;
   }

   /**
    * Paints the values of the clip ({@code source} is what {@link #levelAt} reads) over its span, as selected when it
    * is and values can be selected.
    */
   public void paint(final Object source, final ResizableItem clip, final ValueCurve curve, final ClipItem item,
      final boolean enabled, final boolean indicateStretch)
   {
      assert Checks.check(clip != null);
      final boolean selected = isSelectable() && clip.isSelected();
      normalBrush = valueBrush(selected, enabled, clip, indicateStretch);
      track.beginPaint();
      final double left = Math.max(xOf(clip.getStartTime()), destination.getX());
      final double right = Math.min(xOf(clip.getEndTime()), destination.getX() + destination.getWidth());
      final double bottom = destination.getY() + track.getHeight() - track.getOffset();
      final double areaHeight = track.getScale();
      painter.setColor(normalBrush.withAlpha(normalBrush.getAlpha() * (float) style.getOpacity()));
      for (double x = Math.floor(left); x < right; x++)
      {
         final double max = maxValueAt(source, x, curve, item);
         if (max <= 0.0)
            continue;
         final double level = Math.max(0.0, Math.min(1.0, levelAt(source, x) / max));
         final double height = level * areaHeight;
         if (height > 0.0)
            painter.fillRect(x, bottom - height, 1.0, height);
      }
   }

   private double xOf(final double time)
   {
      return destination.getX() + timeline.toX(time - timeOffset);
   }

   private double timeAt(final double x)
   {
      return timeline.toTime(x - destination.getX()) + timeOffset;
   }
}
