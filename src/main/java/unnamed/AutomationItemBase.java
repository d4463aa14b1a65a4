package unnamed;

import java.util.List;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.LaneHost;
import com.drarovan.flt.widget.core.timeline.LaneLayout;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;

/**
 * An item of an automation lane painted on a lane's row: its points placed by time (x) and value (y in the row, as
 * {@link #valueAt} gives it), in the colour {@link #currentBrush} gives, editable unless it is read only.
 */
public abstract class AutomationItemBase
{
   private final GraphicsContext graphics;
   private final TimelineTag tag;
   private final LaneLayout laneLayout;
   private final TimelineContext timeline;
   private final LaneHost host;
   private final PaintStyle style;
   private final IntRectangle bounds;
   private final boolean editable;
   private final boolean selected;
   private final Options options;
   private final long xOffset;
   private final int height;
   private PointSource point;

   protected AutomationItemBase(final GraphicsContext graphics, final TimelineTag tag, final LaneLayout laneLayout,
      final TimelineContext timeline, final LaneHost host, final PaintStyle style, final IntRectangle bounds,
      final boolean editable, final boolean selected, final Options options, final long xOffset, final int height)
   {
      assert laneLayout != null && timeline != null && style != null;
      this.graphics = graphics;
      this.tag = tag;
      this.laneLayout = laneLayout;
      this.timeline = timeline;
      this.host = host;
      this.style = style;
      this.bounds = bounds;
      this.editable = editable;
      this.selected = selected;
      this.options = options;
      this.xOffset = xOffset;
      this.height = height;
   }

   /** Whether the item can be edited at this moment (besides being editable at all). */
   protected abstract boolean isEditableNow();

   /** The y (pixels in the row) of the value of the source at the fraction of its length. */
   public abstract double valueAt(double fraction, PointSource source);

   /** The fraction of the source's length where it has the value at the y; the inverse of {@link #valueAt}. */
   public abstract double timeValueAt(double y, PointSource source, boolean loop);

   /** The y of the point's own value. */
   protected abstract double pointValueOf(PointSource source);

   public boolean isReadOnly()
   {
      return !editable || !isEditableNow();
   }

   public boolean isSelected()
   {
      return selected;
   }

   /** Whether a hit on the item selects it (a hit in no area selects only editable items). */
   public boolean canSelect(final AutomationLane lane, final HitResult area, final ClipWithContent clip)
   {
      return !isReadOnly() && clip.isVisible();
   }

   /** How many rows of values the item spans (its points' labels may take more when expanded). */
   protected int rowCount(final boolean expanded)
   {
      return 1;
   }

   protected PaintColor brushWhenBypassed(final boolean selected, final boolean highlighted, final boolean pinned,
      final PaintColor color, final boolean updating)
   {
      return ClipStyles.brushFor(color, false, pinned);
   }

   protected PaintColor brushForLane(final boolean selected, final boolean selectable, final PaintColor color,
      final boolean updating)
   {
      return color.withAlpha(0.33f);
   }

   /** The colour of the current point's curve. */
   public PaintColor currentBrush()
   {
      return style.fillOr(PaintColor.DEFAULT_EVENT);
   }

   /** The y of the point's curve at its start. */
   protected double pointValue(final PointValue value)
   {
      final ValueCurve curve = value.getValueCurve();
      final double level = curve != null ? curve.getOffset() : 0.0;
      return TimeConverter.toPixelScaled(level, laneLayout.getHeight(), laneLayout.getOffset(), laneLayout.getScale(),
         getLineWidth());
   }

   /** The point being painted or edited. */
   public PointSource getPoint()
   {
      return point;
   }

   public void setPoint(final PointSource point)
   {
      this.point = point;
   }

   public LaneHost getContext()
   {
      return host;
   }

   public TimelineTag getTag()
   {
      return tag;
   }

   public Options getOptions()
   {
      return options;
   }

   public IntRectangle getBounds()
   {
      return bounds;
   }

   public int getRowHeight()
   {
      return height;
   }

   public double getLineWidth()
   {
      return style.getLineWidth();
   }

   public TrackWidget getTrackWidget()
   {
      return laneLayout;
   }

   public ScaleHandle getTrack()
   {
      return laneLayout;
   }

   /**
    * Paints the points as a curve across the times from their start to their end (each point's curve from its time
    * to the next one's), in each point's colour, and the points themselves where the options show them.
    */
   public void paint(final List<? extends PointSource> points, final double[] times, final double end)
   {
      assert points.size() == times.length;
      if (graphics == null)
         return;
      final int steps = 8;
      for (int i = 0; i < points.size(); i++)
      {
         setPoint(points.get(i));
         final double x0 = timeline.toX(times[i]) + xOffset;
         final double x1 = timeline.toX(i + 1 < times.length ? times[i + 1] : end) + xOffset;
         graphics.setPaint(currentBrush());
         graphics.setLineWidth(getLineWidth());
         graphics.newPath();
         for (int step = 0; step <= steps; step++)
         {
            final double fraction = step / (double) steps;
            final double y = valueAt(fraction, points.get(i));
            if (step == 0)
               graphics.moveTo(x0, y);
            else
               graphics.lineTo(x0 + (x1 - x0) * fraction, y);
         }
         graphics.stroke();
         if (options != null && options.isShowPoints())
         {
            final double y = pointValueOf(points.get(i));
            graphics.fillRect(x0 - 2.0, y - 2.0, 4.0, 4.0);
         }
      }
      setPoint(null);
   }
}
