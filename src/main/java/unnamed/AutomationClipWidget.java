/*
 * Draws an automation overlay for a timeline clip and answers lane queries about it. The clip's
 * bounds come from its item's start and end. When the owner track exists and is enabled, value,
 * edge and marker queries go to the lane model's timeline or the marker source; otherwise they
 * fall back to the superclass. Each attach schedules a refresh of the observed item and value,
 * which runs once the current event has finished.
 */
package unnamed;

import com.drarovan.base.geom.Interval;
import com.drarovan.flt.app.EventLoop;
import com.drarovan.flt.document.core.iface.LaneModel;

public class AutomationClipWidget extends TimelineClipWidget
{
   /**
    * Set by updateObservedItem to the current item, or to null when there is no item, the item has
    * no content, or the widget is disposed.
    */
   private ContentItem observedItem;
   /**
    * Holds the observed item's value-model value, or null when observedItem is cleared; it starts
    * at 0.0 until the first refresh.
    */
   private final ValueHolder2 observedValue = new ValueHolder2(0.0);

   public AutomationClipWidget(final ClipNode node, final ClipDetail detail)
   {
      super(node, detail);
   }

   @Override
   public TimeSelectionPanel createBehavior()
   {
      return ClipBehavior.instance();
   }

   @Override
   public Interval getVisibleBounds(final boolean clipped, final boolean mini)
   {
      // A clipped request gets exactly the item bounds, so xDiff in paintClipOverlay is 0 in that
      // case.
      if (clipped)
      {
         return getBoundsRect();
      }

      return super.getVisibleBounds(clipped, mini);
   }

   @Override
   public Interval getBoundsRect()
   {
      final LabelledItem item = getItem();
      return new Interval(item.getStart(), item.getEnd());
   }

   @Override
   public void paintClipOverlay(
      final Painter g,
      final double x,
      final double w,
      final ClipTimeline timeline,
      final Segment marker,
      final boolean clipped,
      final boolean mini)
   {
      // Since && binds tighter than ||, this returns when there is no clip model, or when the
      // painter is not selected and the widget is collapsed.
      if (getClipModel() == null || !g.isSelected() && isCollapsed())
      {
         return;
      }

      final LaneModel model = getLaneModel();
      if (model.isEmpty())
      {
         return;
      }
      // A non-empty lane model is assumed to implement DrawProvider; any other type throws
      // ClassCastException here.
      final DrawProvider provider = (DrawProvider) model;

      final Interval anchor = getBoundsRect();
      assert DebugCheck.verify(anchor != null);

      if (anchor == null)
      {
         return;
      }

      // xDiff is how far the visible start lies past the item start; for example, visible min 10
      // and anchor min 4 give 6, so x = 20 and w = 50 are intersected as 14 and 44.
      final double xDiff = getVisibleBounds(clipped, mini).getMin() - anchor.getMin();
      final Interval clipBounds = intersect(x - xDiff, w - xDiff, anchor, mini);

      // A null intersection means nothing of the clip lies in the requested span, so nothing is
      // drawn.
      if (clipBounds == null)
      {
         return;
      }

      TimelinePainter.paint(provider.getPaintContext().getTimeline(),
         g,
         clipBounds.getMin(),
         clipBounds.getMax(),
         getParentWidget().getVerticalZoom(),
         getVerticalZoom(),
         PaintOptions.defaults(),
         PaintOptions.defaults(),
         PaintOptions.defaults(),
         marker,
         true,
         true,
         xDiff);
   }

   @Override
   public void attach(final ParentView parent)
   {
      super.attach(parent);
      // refresh the observed item once the current event has been fully processed
      EventLoop.get().runAtTheVeryEndOfCurrentEvent(this::updateObservedItem);
   }

   @Override
   public double getValueAtTimeLane(final long t)
   {
      final LaneOwner track = getOwner();
      // The enabled-owner rule here is repeated by the two edge getters and the two marker mappers
      // below; a null owner also takes the superclass path.
      if (track != null && track.isEnabled())
      {
         return getLaneModel().getTimeline().getValueAtTime(t);
      }

      return super.getValueAtTimeLane(t);
   }

   @Override
   public double getLeftEdgeLane()
   {
      final LaneOwner track = getOwner();
      if (track != null && track.isEnabled())
      {
         return getLaneModel().getTimeline().getLeftEdge();
      }

      return super.getLeftEdgeLane();
   }

   @Override
   public double getRightEdgeLane()
   {
      final LaneOwner track = getOwner();
      if (track != null && track.isEnabled())
      {
         return getLaneModel().getTimeline().getRightEdge();
      }

      return super.getRightEdgeLane();
   }

   @Override
   public Marker mapStartMarkerLane(final MarkerSource position)
   {
      final LaneOwner track = getOwner();
      if (track != null && track.isEnabled())
      {
         return position.getStartMarker();
      }
      return super.mapStartMarkerLane(position);
   }

   @Override
   public Marker mapEndMarkerLane(final MarkerSource position)
   {
      final LaneOwner track = getOwner();
      if (track != null && track.isEnabled())
      {
         return position.getEndMarker();
      }
      return super.mapEndMarkerLane(position);
   }

   private void updateObservedItem()
   {
      final LabelledItem item = getItem();
      // All three conditions must hold to keep the item; if any fails, both the item and the value
      // are cleared together, so they never disagree.
      if (item != null && item.getContent() != null && !isDisposed())
      {
         observedItem = item;
         observedValue.setValue(getItem().getValueModel().getValue());
      }
      else
      {
         observedItem = null;
         observedValue.setValue(null);
      }
   }
}
