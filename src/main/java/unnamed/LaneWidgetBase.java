package unnamed;

import com.drarovan.flt.document.core.iface.LaneModel;

/**
 * The widget of an automation lane in a detail editor: its background, its clip and its overlay are painted at the
 * editor's zoom; its points and curves are rendered by the lane model's curve renderer.
 */
public abstract class LaneWidgetBase
{
   private final AutomationLane lane;
   private final Detail detail;
   /**
    * Starts as a holder that gives null, so the field itself is never null.
    */
   private TrackHolder trackContext = () -> null;

   protected LaneWidgetBase(final AutomationLane lane, final Detail detail)
   {
      // Both are required; this is checked only when assertions are enabled.
      assert lane != null && detail != null;
      this.lane = lane;
      this.detail = detail;
   }

   public abstract void drawClip(TimelineGraphics g, TimelineZoom zoom, double x, double w, boolean clipped, boolean faded);

   public abstract void paintClip(TimelineGraphics g, TimelineZoom zoom, double x, double w, boolean clipped, boolean faded);

   public abstract void paintClipOverlay(Painter g, double x, double w, ClipTimeline timeline, Segment marker,
      boolean clipped, boolean mini);

   public abstract void paintOverlay(OverlayGraphics g, double x, double w, boolean clipped, boolean inLaneReshow);

   public abstract void paintValue(double x, double y, Double value, boolean test, CurveType type);

   public abstract void paintPoint(double x, double y, double offset, CurveType type);

   public abstract void paintCurve(double[] xs, double[] y1s, double[] y2s, CurveType type, boolean ignoreThrough,
      boolean lastPoint, boolean darker);

   public abstract void paintCurveReversed(double[] xs, double[] y1s, double[] y2s, CurveType type, boolean closePath);

   public abstract void paintCurveWithMarker(double[] xs, double[] y1s, double[] y2s, boolean inGroup, CurveType type,
      LabelledItem containingItem, int itemCount);

   public abstract void paintCurveWithMarkerReversed(double[] xs, double[] y1s, double[] y2s, CurveType type,
      LabelledItem containingItem, int itemCount);

   public abstract LaneTrack getTrackForLane();

   /** Fills the lane's background from x over the width in the track's colour, dimmed. */
   protected void paintBackground(final TimelineGraphics g, final double x, final double w, final boolean filled,
      final boolean clipped)
   {
      if (!filled || w <= 0.0)
         return;
      // The fill spans the clip's full height. For example, a clip at y 10 with height 40 fills
      // from 10 to 50. With no clip the height is 0, so nothing shows.
      final com.drarovan.base.geom.DoubleRectangle clip = g.clipBounds();
      // Neutral mixed 0.8 toward the background colour, which dims it.
      g.setPaint(PaintColor.NEUTRAL.mix(PaintColor.BACKGROUND, 0.8f));
      g.fillRect(x, clip != null ? clip.getY() : 0.0, w, clip != null ? clip.getHeight() : 0.0);
   }

   public AutomationLane getAutomationLane()
   {
      return lane;
   }

   /** The lane the widget shows, as an item of its track's lanes. */
   public LaneItem getOwnerLane()
   {
      // The same object as getAutomationLane, typed as an item of the track's lanes.
      return lane;
   }

   public Detail getDetail()
   {
      return detail;
   }

   /** What the lane's clip shows: the lane's automation, or null. */
   public Object getClipModel()
   {
      return lane.getContent();
   }

   public LaneModel getLaneModel()
   {
      // No lane model at this level; a subclass may give one.
      return null;
   }

   public TrackHolder getTrackContext()
   {
      return trackContext;
   }

   public PaintColor getTrackColor()
   {
      // Neutral at this level; a subclass may give the track's colour.
      return PaintColor.NEUTRAL;
   }

   /** How far the lane's values are zoomed (1: the whole range fills the lane). */
   public double getVerticalZoom()
   {
      return 1.0;
   }

   public boolean isCollapsed()
   {
      return false;
   }

   public boolean isOverlayVisible()
   {
      return true;
   }
}
