package unnamed;

/**
 * Where a tick mapper finds what an automation lane paints and how it paints it: the automation of the clip being
 * painted, and the lane's own drawing of a piece of the curve (a line, or a filled band for a disabled lane).
 */
public class LaneAutomationSource
{
   private final AbstractAutomationLane lane;

   public LaneAutomationSource(final AbstractAutomationLane lane)
   {
      assert Checks.check(lane != null);
      this.lane = lane;
   }

   public AbstractAutomationLane getLane()
   {
      return lane;
   }

   /** The lane of the clip's automation points, or null for a clip without automation of its own. */
   public AutomationLane2 getAutomation(final Clip clip)
   {
      return clip instanceof final SlotClip slotClip ? slotClip.getEventList() : null;
   }

   /** The value of the point as the clip being painted shows it (normalized). */
   public double valueOf(final AutomationPoint point)
   {
      final TimelineTag tag = lane.getCurrentTag();
      return tag != null ? point.getNormalizedValue(tag) : point.getValue();
   }

   /** The value of the curve from the point to the next one at the time (normalized). */
   public double valueBetween(final AutomationPoint point, final AutomationPoint next, final double time)
   {
      final TimelineTag tag = lane.getCurrentTag();
      if (tag != null)
         return point.valueBetween(next, time, tag);
      if (next == null || next.getTime() == point.getTime() || point.getCurveType() == CurveType.HOLD)
         return point.getValue();
      final double fraction = (time - point.getTime()) / (next.getTime() - point.getTime());
      return point.getValue() + fraction * (next.getValue() - point.getValue());
   }

   /** The painting of a clip starts: no value was drawn before. */
   public void begin()
   {
      lane.resetLastY();
   }

   /**
    * Draws the piece of the curve from the start tick and value to the end tick and value; {@code hold}: the value
    * holds until the end tick, then steps.
    */
   public void drawPiece(final double startTick, final double startValue, final double endTick,
                         final double endValue, final boolean hold)
   {
      if (endTick < startTick)
         return;
      final TrackContext2 context = lane.getTrackContext();
      final double x1 = lane.alignToPixel(lane.computeX(startTick));
      final double x2 = lane.alignToPixel(lane.computeX(endTick));
      final double y1 = lane.valueToY(startValue, context);
      final double y2 = lane.valueToY(endValue, context);
      if (lane.isDisabled())
         lane.drawFilledSegment(lane.getGraphics(), x1, y1, x2, y2, hold, lane.isHovered(), context);
      else
         lane.drawLine(lane.getGraphics(), x1, y1, x2, y2, hold, lane.isHovered(), context);
      lane.lastY = hold ? y1 : y2;
   }
}
