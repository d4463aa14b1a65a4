/*
 * Paints an automation lane. drawClip draws the lane, paintClip draws only the background,
 * paintClipOverlay draws the lane model's timeline, and paintOverlay draws the track when the
 * overlay is visible. The point and curve callbacks forward to the lane model's curve renderer,
 * aimed at the owner lane's target and always at the detail zoom. Each of those callbacks casts
 * the owner lane to AutomationLane, so any other owner throws ClassCastException.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.LaneModel;

public class NoteLaneWidget extends LaneWidgetBase
{
   public NoteLaneWidget(final AutomationLane lane, final Detail detail)
   {
      super(lane, detail);
   }

   @Override
   public void drawClip(
      final TimelineGraphics g,
      final TimelineZoom zoom,
      final double x,
      final double w,
      final boolean clipped,
      final boolean faded)
   {
      TimelinePainter.paint(getAutomationLane(), g, x, w, true, true, getDetail().getZoom(), getTrackColor(), getVerticalZoom());
   } 

   @Override
   public void paintClip(
      final TimelineGraphics g,
      final TimelineZoom zoom,
      final double x,
      final double w,
      final boolean clipped,
      final boolean faded)
   {
      paintBackground(g, x, w, true, true);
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
      // Returns when there is no clip model, or when the painter is unselected and the widget is
      // collapsed; && groups before ||.
      if (getClipModel() == null || !g.isSelected() && isCollapsed())
      {
         return;
      }

      final LaneModel model = getLaneModel();
      if (model.isEmpty())
      {
         return;
      }
      // A non-empty lane model is assumed to be a DrawProvider.
      final DrawProvider qc = (DrawProvider) model;
      final PaintTimeline timeline1 = qc.getPaintContext().getTimeline();

      // The full x..w span is painted, with no clipping to item bounds and no offset.
      TimelinePainter.paint(timeline1,
         g,
         x,
         w,
         getDetail().getZoom(),
         getVerticalZoom(),
         PaintOptions.defaults(),
         PaintOptions.defaults(),
         PaintOptions.defaults(),
         marker,
         true,
         true);
   }

   @Override
   public void paintOverlay(final OverlayGraphics g,
      final double x,
      final double w,
      final boolean clipped,
      final boolean inLaneReshow)
   {
      if (isOverlayVisible())
      {
         final TrackModel track = getTrack();
         // A visible overlay with no track paints nothing.
         if (track != null)
         {
            TimelinePainter.paint(track,
               g,
               x,
               w,
               getDetail().getZoom(),
               getTrackColor());
         }
      }
   }

   @Override
   public void paintValue(
      final double x,
      final double y,
      final Double value,
      final boolean test,
      final CurveType type)
   {
      // A null value is passed as 0.0 with a false flag, so a missing value reaches the renderer
      // distinct from a real 0.0.
      getLaneModel().getCurveRenderer().renderPoint(((AutomationLane) getOwnerLane()).getLaneTarget(),
         x,
         y,
         value != null ? value : 0.0,
         value != null,
         test,
         type,
         getDetail().getZoom());
   }

   @Override
   public void paintPoint(final double x, final double y, final double offset, final CurveType type)
   {
      getLaneModel().getCurveRenderer().renderPoint(((AutomationLane) getOwnerLane()).getLaneTarget(),
         x,
         y,
         offset,
         type,
         getDetail().getZoom());
   }

   @Override
   public void paintCurve(
      final double[] xs,
      final double[] y1s,
      final double[] y2s,
      final CurveType type,
      final boolean ignoreThrough,
      final boolean lastPoint,
      final boolean darker)
   {
      // The reversed flag is false here and true in paintCurveReversed.
      getLaneModel().getCurveRenderer().renderCurve(((AutomationLane) getOwnerLane()).getLaneTarget(),
         xs,
         y1s,
         y2s,
         false,
         type,
         ignoreThrough,
         darker,
         getDetail().getZoom());
   }

   @Override
   public void paintCurveReversed(
      final double[] xs,
      final double[] y1s,
      final double[] y2s,
      final CurveType type,
      final boolean closePath)
   {
      getLaneModel().getCurveRenderer().renderCurve(((AutomationLane) getOwnerLane()).getLaneTarget(),
         xs,
         y1s,
         y2s,
         true,
         type,
         closePath,
         getDetail().getZoom());
   }

   @Override
   public void paintCurveWithMarker(
      final double[] xs,
      final double[] y1s,
      final double[] y2s,
      final boolean inGroup,
      final CurveType type,
      final LabelledItem containingItem,
      final int itemCount)
   {
      // Here the curve type comes before y2s in the argument order, unlike renderCurve above.
      getLaneModel().getCurveRenderer().renderCurve(((AutomationLane) getOwnerLane()).getLaneTarget(),
         xs,
         y1s,
         type,
         y2s,
         inGroup,
         containingItem,
         itemCount,
         getDetail().getZoom());
   }

   @Override
   public void paintCurveWithMarkerReversed(
      final double[] xs,
      final double[] y1s,
      final double[] y2s,
      final CurveType type,
      final LabelledItem containingItem,
      final int itemCount)
   {
      // The reversed marker variant always passes true in place of an inGroup flag.
      getLaneModel().getCurveRenderer().renderCurveReversed(((AutomationLane) getOwnerLane()).getLaneTarget(),
         xs,
         y1s,
         type,
         y2s,
         true,
         containingItem,
         itemCount,
         getDetail().getZoom());
   }

   public TrackModel getTrack()
   {
      // The track is read from the track context on each call, and getTrackForLane returns the
      // same value.
      return getTrackContext().getTrack();
   }

   @Override
   public LaneTrack getTrackForLane()
   {
      return getTrack();
   }
}
