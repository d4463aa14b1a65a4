package unnamed;

import com.drarovan.ramona.core.ActionContext;

/**
 * A beat marker being placed by a drag on a {@link BeatMarkerLane}: the marker holds the measure (the position in
 * the audio) that the lane has where the drag started and moves in time with the drag, so the audio between its
 * neighbours is stretched. With an action the marker is put into the lane (and {@link #finish()} ends the action,
 * {@link #cancel()} takes the marker out again); without one (a preview) the lane is not changed.
 */
public class BeatMarkerDrag
{
   /** The least distance (beats) a dragged marker keeps from its neighbours unless the interval is ignored. */
   public static final double MIN_INTERVAL = 1.0 / 64.0;

   public BeatMarkerDrag(final BeatMarkerLane lane, final double time, final boolean isQuantized,
                         final boolean ignoreInterval, final SnapGrid grid, final int tool,
                         final ActionContext context)
   {
      assert Checks.check(lane != null);
      assert Checks.check(!isQuantized || grid != null);
      this.lane = lane;
      this.isQuantized = isQuantized;
      this.ignoreInterval = ignoreInterval;
      this.grid = grid;
      this.tool = tool;
      this.context = context;
      final double start = snap(time);
      previous = lane.findBreakpoint(start);
      next = lane.getNext(start);
      marker = Breakpoint.create(FixedPoint20.quantize(start), lane.measureAt(start));
      if (context != null)
         lane.placeAt(marker, previous != null ? lane.indexOf(previous) + 1 : 0);
   }

   /** The marker being dragged. */
   public Breakpoint getMarker()
   {
      return marker;
   }

   /** The marker's neighbour before it, or null. */
   public Breakpoint getPrevious()
   {
      return previous;
   }

   /** The marker's neighbour after it, or null. */
   public Breakpoint getNext()
   {
      return next;
   }

   /** Moves the marker to the time (snapped, and kept between its neighbours). */
   public void dragTo(final double time)
   {
      final double newTime = FixedPoint20.quantize(limit(snap(time)));
      marker.setTime(newTime);
      if (context != null)
         lane.breakpointChanged(marker);
   }

   /** The drag ends: the marker stays where it is and the action ends. */
   public void finish()
   {
      if (context != null && context.isStarted())
         context.commit();
   }

   /** The drag is called off: the marker is taken out of the lane again and the action ends. */
   public void cancel()
   {
      if (context != null)
      {
         if (marker.getParent() == lane)
            lane.removeMarker(marker, true);
         if (context.isStarted())
            context.commit();
      }
   }

   private double snap(final double time)
   {
      return isQuantized ? grid.snap(time) : time;
   }

   private double limit(final double time)
   {
      final double gap = ignoreInterval ? 0.0 : MIN_INTERVAL;
      double result = time;
      if (previous != null)
         result = Math.max(result, previous.time() + gap);
      if (next != null)
         result = Math.min(result, next.time() - gap);
      return result;
   }

   private final BeatMarkerLane lane;
   private final boolean isQuantized;
   private final boolean ignoreInterval;
   private final SnapGrid grid;
   private final int tool;
   private final ActionContext context;
   private final Breakpoint previous;
   private final Breakpoint next;
   private final Breakpoint marker;
}
