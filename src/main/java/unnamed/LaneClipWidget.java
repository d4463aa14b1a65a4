package unnamed;

import java.util.List;

import com.drarovan.base.geom.Interval;
import com.drarovan.flt.document.core.iface.GraphicsTarget;
import com.drarovan.flt.document.core.iface.LaneModel;

/**
 * The widget of a clip in a lane of a detail editor: the clip's bounds (beats), the part of them that is visible,
 * its body and segments painted, and the curves of its points rendered by the lane's renderer. While the lane's
 * owner is switched off, the lane's values are not shown: the edges are the clip's own.
 */
public abstract class LaneClipWidget
{
   private final LaneContext context;
   private final ClipWithContent clip;
   private final Detail detail;

   protected LaneClipWidget(final LaneContext context, final ClipWithContent clip, final Detail detail)
   {
      assert context != null && clip != null && detail != null;
      this.context = context;
      this.clip = clip;
      this.detail = detail;
   }

   /** Where the clip lies (beats). */
   public abstract Interval getBoundsRect();

   public abstract void paintClipBody(TimelineGraphics g, AutomationLane lane, TimelineZoom zoom, double x, double w,
      ClipTimeline timeline, boolean clipped);

   public abstract void collectSegments(SegmentContext context, double x, double w, boolean clipped,
      List<Interval> markerSegments);

   public abstract void paintSegments(Painter g, DrawProvider drawProvider, double x, double w, boolean clipped,
      List<Interval> markerSegments);

   public abstract void drawCurve(double x1, double y1, double x2, CurveType type, GraphicsTarget graphics);

   public abstract void drawCurveReversed(double x1, double y1, double x2, CurveType type, GraphicsTarget graphics);

   public abstract void drawCurveSegments(double[] xs, double[] ys1, double[] ys2, CurveType type,
      GraphicsTarget graphics);

   public abstract void drawCurveSegmentsReversed(double[] xs, double[] ys1, double[] ys2, CurveType type,
      GraphicsTarget graphics);

   public abstract SelectionHandler createHandler();

   public abstract TimeSelectionPanel createBehavior();

   public ClipWithContent getClip()
   {
      return clip;
   }

   /** The model of the clip (its automation clip), or null while it has none. */
   public Object getClipModel()
   {
      return null;
   }

   public Detail getDetail()
   {
      return detail;
   }

   public LaneModel getLane()
   {
      return context.getLane();
   }

   public LaneOwner getLaneOwner()
   {
      return context.getOwner();
   }

   public PaintColor getClipColor()
   {
      return clip.getColor();
   }

   /** The clip's bounds, limited to the lane's edges where clipped. */
   public Interval getVisibleBounds(final boolean clipped)
   {
      final Interval bounds = getBoundsRect();
      if (!clipped)
         return bounds;
      final double min = Math.max(bounds.getMin(), getLeftEdgeLane());
      final double max = Math.min(bounds.getMax(), getRightEdgeLane());
      return max >= min ? new Interval(min, max) : new Interval(bounds.getMin(), bounds.getMin());
   }

   /** The part of from..to within the interval, or null where they do not overlap. */
   public Interval intersect(final double from, final double to, final Interval interval)
   {
      final double min = Math.max(from, interval.getMin());
      final double max = Math.min(to, interval.getMax());
      return max > min ? new Interval(min, max) : null;
   }

   /** The lane's value at the time; none (NaN) while the lane is not shown. */
   public double getValueAtTimeLane(final long time)
   {
      return Double.NaN;
   }

   public double getLeftEdgeLane()
   {
      return getBoundsRect().getMin();
   }

   public double getRightEdgeLane()
   {
      return getBoundsRect().getMax();
   }

   public Marker mapStartMarkerLane(final MarkerSource position)
   {
      return position.activeMarker();
   }

   public Marker mapEndMarkerLane(final MarkerSource position)
   {
      return position.activeMarker();
   }
}
