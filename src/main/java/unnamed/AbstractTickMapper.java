package unnamed;

/**
 * Paints the automation curve of a clip into a lane: it plays the clip's points back over the part of the timeline
 * that is painted, and draws what each playback callback reports, from tick to tick. Curved parts are drawn as
 * straight pieces from one step of the time grid to the next ({@link #getTimeAtOffset}).
 */
public abstract class AbstractTickMapper
{
   private final LaneAutomationSource source;

   protected AbstractTickMapper(final LaneAutomationSource source)
   {
      assert Checks.check(source != null);
      this.source = source;
   }

   /** The time of the step of the time grid that lies {@code segmentIndex} steps after the step holding the time. */
   protected abstract double getTimeAtOffset(double offset, int segmentIndex);

   /** Paints the automation of the clip into the rectangle of the lane. */
   public void paintAutomation(final double x, final double y, final double width, final double height,
                               final Clip clip)
   {
      final AutomationLane2 events = source.getAutomation(clip);
      if (events == null)
         return;
      final AbstractAutomationLane lane = source.getLane();
      final double clipStartTick = lane.computeTick(lane.getClipX());
      final double startTick = lane.computeTick(x);
      final double endTick = lane.computeTick(x + width);
      final double contentStart = Math.max(0.0, startTick - clipStartTick);
      final double offset = clipStartTick + contentStart;
      if (endTick <= offset)
         return;
      source.begin();
      events.playAutomation(contentStart, endTick - offset, offset, Double.NaN, Double.NaN, 0, clip, true,
         new LaneHandler(lane));
   }

   /** The value before the first point holds from {@code start} to {@code end}. */
   public void automationBeforeStartPointWillBePlayedBack(final AutomationPoint point, final double time,
                                                          final double start, final double end)
   {
      final double value = source.valueOf(point);
      source.drawPiece(start, value, end, value, true);
   }

   /** The curve from the point to the next is played from the tick on. */
   public void automationWillBePlayedBack(final AutomationPoint point, final AutomationPoint next, final double tick)
   {
      if (next == null)
         return;
      drawCurve(point, next, point.getTime(), next.getTime(), tick);
   }

   /** The part of the curve from {@code startTime} to {@code endTime} is played from the tick on. */
   public void automationSegmentWillBePlayedBack(final AutomationPoint start, final AutomationPoint end,
                                                 final double startTime, final double endTime, final double tick)
   {
      drawCurve(start, end, startTime, endTime, tick);
   }

   /** The value after the last point holds from {@code start} to {@code end}. */
   public void automationAfterEndPointWillBePlayedBack(final AutomationPoint point, final double time,
                                                       final double start, final double end)
   {
      final double value = source.valueOf(point);
      source.drawPiece(start, value, end, value, true);
   }

   private void drawCurve(final AutomationPoint point, final AutomationPoint next, final double startTime,
                          final double endTime, final double tick)
   {
      if (endTime < startTime)
         return;
      if (point.getCurveType() == CurveType.HOLD)
      {
         final double value = source.valueOf(point);
         source.drawPiece(tick, value, tick + endTime - startTime, value, true);
         return;
      }
      final boolean straight = !(point instanceof final AutomationEvent event) || !event.isCurved();
      double time = startTime;
      double value = source.valueBetween(point, next, time);
      int step = 1;
      while (time < endTime)
      {
         double nextTime = straight ? endTime : Math.min(endTime, getTimeAtOffset(startTime, step++));
         if (nextTime <= time)
            nextTime = endTime;
         final double nextValue = source.valueBetween(point, next, nextTime);
         source.drawPiece(tick + time - startTime, value, tick + nextTime - startTime, nextValue, false);
         time = nextTime;
         value = nextValue;
      }
   }

   /** Hands the playback of a clip's points to the lane (which hands it on to its tick mapper). */
   private static final class LaneHandler implements PlaybackHandler
   {
      private final AbstractAutomationLane lane;

      LaneHandler(final AbstractAutomationLane lane)
      {
         this.lane = lane;
      }

      @Override
      public void playConstant(final double start, final double length, final double offset, final double value,
                               final Clip clip)
      {
         final AutomationPoint point = clip.getTag() != null
            ? (AutomationPoint) clip.getTag().create(start, value, CurveType.HOLD, 0.0) : null;
         if (point != null)
            lane.automationAfterEndPointWillBePlayedBack(point, start, offset, offset + length);
      }

      @Override
      public void automationBeforeStartPointWillBePlayedBack(final NewEvent point, final double now,
                                                             final double startValue, final double endValue)
      {
         lane.automationBeforeStartPointWillBePlayedBack((AutomationPoint) point, now, startValue, endValue);
      }

      @Override
      public void automationWillBePlayedBack(final NewEvent start, final NewEvent end, final double now)
      {
         lane.automationWillBePlayedBack((AutomationPoint) start, (AutomationPoint) end, now);
      }

      @Override
      public void automationSegmentWillBePlayedBack(final NewEvent start, final NewEvent end, final double start0,
                                                    final double end0, final double now)
      {
         lane.automationSegmentWillBePlayedBack((AutomationPoint) start, (AutomationPoint) end, start0, end0, now);
      }

      @Override
      public void automationAfterEndPointWillBePlayedBack(final NewEvent point, final double now,
                                                          final double startValue, final double endValue)
      {
         lane.automationAfterEndPointWillBePlayedBack((AutomationPoint) point, now, startValue, endValue);
      }
   }
}
