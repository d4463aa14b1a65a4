package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.LaneHost;
import com.drarovan.flt.widget.core.timeline.LaneLayout;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;

/**
 * An item of an automation lane on a lane's row: its points' values as y in the row ({@link #valueAt}), in the colour
 * {@link #currentBrush} gives, editable unless it is read only.
 */
public abstract class AutomationItemBase
{
   private final LaneLayout laneLayout;
   private final LaneHost host;
   private final PaintStyle style;
   private final boolean editable;

   protected AutomationItemBase(final GraphicsContext graphics, final TimelineTag tag, final LaneLayout laneLayout,
      final TimelineContext timeline, final LaneHost host, final PaintStyle style, final IntRectangle bounds,
      final boolean editable, final boolean selected, final Options options, final long xOffset, final int height)
   {
      assert laneLayout != null && timeline != null && style != null;
      this.laneLayout = laneLayout;
      this.host = host;
      this.style = style;
      this.editable = editable;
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
      return null;
   }

   public LaneHost getContext()
   {
      return host;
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
}
