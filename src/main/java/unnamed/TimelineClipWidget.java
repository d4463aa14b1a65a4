package unnamed;

import com.drarovan.base.geom.Interval;
import com.drarovan.flt.document.core.iface.LaneModel;

/**
 * The widget of a clip on a timeline lane: the clip's bounds (beats), its overlay painted by a range painter, and
 * the lane's values and edges while attached to a lane; it is disposed when its lane goes.
 */
public abstract class TimelineClipWidget
{
   private final ClipNode node;
   private ParentView parent;
   private boolean disposed;

   protected TimelineClipWidget(final ClipNode node, final ClipDetail detail)
   {
      assert node != null && detail != null;
      this.node = node;
   }

   public abstract TimeSelectionPanel createBehavior();

   /** Where the clip lies (beats). */
   public abstract Interval getBoundsRect();

   public abstract void paintClipOverlay(Painter g, double x, double w, ClipTimeline timeline, Segment marker,
      boolean clipped, boolean mini);

   /** The part of the clip shown: its bounds within the lane's edges (a mini view shows all of it). */
   public Interval getVisibleBounds(final boolean clipped, final boolean mini)
   {
      final Interval bounds = getBoundsRect();
      if (mini)
         return bounds;
      final double min = Math.max(bounds.getMin(), getLeftEdgeLane());
      final double max = Math.min(bounds.getMax(), getRightEdgeLane());
      return max >= min ? new Interval(min, max) : new Interval(bounds.getMin(), bounds.getMin());
   }

   /** The part of from..to within the interval (all of from..to in a mini view), or null where nothing is left. */
   public Interval intersect(final double from, final double to, final Interval interval, final boolean mini)
   {
      final double min = mini ? from : Math.max(from, interval.getMin());
      final double max = mini ? to : Math.min(to, interval.getMax());
      return max > min ? new Interval(min, max) : null;
   }

   public void attach(final ParentView parent)
   {
      assert !disposed;
      this.parent = parent;
   }

   public void dispose()
   {
      parent = null;
      disposed = true;
   }

   public boolean isDisposed()
   {
      return disposed;
   }

   public ParentView getParentWidget()
   {
      return parent;
   }

   public LabelledItem getItem()
   {
      return node.getItem();
   }

   public Object getClipModel()
   {
      return node.getClipModel();
   }

   public LaneModel getLaneModel()
   {
      return node.getLaneModel();
   }

   public LaneOwner getOwner()
   {
      return node.getOwner();
   }

   public double getVerticalZoom()
   {
      return 1.0;
   }

   public boolean isCollapsed()
   {
      return false;
   }

   /** The lane's value at the time; none (NaN) while the lane is not shown. */
   public double getValueAtTimeLane(final long time)
   {
      return Double.NaN;
   }

   public double getLeftEdgeLane()
   {
      return getItem().getStart();
   }

   public double getRightEdgeLane()
   {
      return getItem().getEnd();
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
