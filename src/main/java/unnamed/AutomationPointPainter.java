package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Finds the points of a clip's automation in the playback callbacks that a lane receives while it paints the clip,
 * and has its renderer paint each point once, at the timeline position where the point is played.
 */
public class AutomationPointPainter
{
   private final AutomationPointRenderer renderer;
   private final Set<AutomationPoint> painted = Collections.newSetFromMap(new IdentityHashMap<>());
   private Clip clip;

   public AutomationPointPainter(final AutomationPointRenderer renderer)
   {
      assert Checks.check(renderer != null);
      this.renderer = renderer;
   }

   /** A clip starts being painted (at x, y, the width, nested at the depth). */
   public void beginClip(final Clip clip, final double x, final double y, final double width, final int depth)
   {
      this.clip = clip;
      painted.clear();
   }

   /** The clip is painted. */
   public void endClip(final Clip clip, final double x, final double y, final double width, final int depth)
   {
      assert Checks.check(this.clip == clip);
      this.clip = null;
      painted.clear();
   }

   /** The value before the first point is played from {@code start} to {@code end}; the point lies at the end. */
   public void automationBeforeStartPointWillBePlayedBack(final AutomationPoint point, final double time,
                                                          final double start, final double end)
   {
      if (time + (end - start) == point.getTime())
         paint(point, end);
   }

   /** The point is played at the position (and the curve runs on to the next point). */
   public void automationWillBePlayedBack(final AutomationPoint point, final AutomationPoint next, final double tick)
   {
      paint(point, tick);
   }

   /** The part of the curve from {@code startTime} to {@code endTime} is played from the position on. */
   public void automationSegmentWillBePlayedBack(final AutomationPoint start, final AutomationPoint end,
                                                 final double startTime, final double endTime, final double position)
   {
      if (startTime == start.getTime())
         paint(start, position);
      if (endTime == end.getTime())
         paint(end, position + endTime - startTime);
   }

   /** The value after the last point is played from {@code start} to {@code end}; the point lies at the start. */
   public void automationAfterEndPointWillBePlayedBack(final AutomationPoint point, final double time,
                                                       final double start, final double end)
   {
      if (time == point.getTime())
         paint(point, start);
   }

   private void paint(final AutomationPoint point, final double tickTime)
   {
      if (painted.add(point))
         renderer.paintPoint(point, tickTime);
   }
}
