package unnamed;

import java.util.List;

/**
 * The values of automation curves between their points. A point's curve to the next one holds its value
 * ({@link CurveType#HOLD}) or runs towards the next value; a point's shape s (-1..1) bends that run along
 * {@code x^p} with {@code p = 4^-s} (x the fraction of the way in time): 0 is a straight line, a positive shape
 * rises early, a negative one late. Power curves keep their shape when cut, so a cut segment keeps its shape.
 */
public final class Interpolator
{
   /** The base of the exponent that a shape of 1 or -1 gives (x^(1/4) and x^4). */
   private static final double SHAPE_BASE = 4.0;

   private Interpolator()
   {
   }

   /**
    * The value of the time-ordered points at the time, for the tag's parameter. {@code inclusive}: a point at the
    * time counts (else the curve arriving at it gives the value). Before the first point its value holds, after the
    * last point too.
    */
   public static double interpolate(final List<?> events, final double time, final TimelineTag tag,
      final boolean inclusive)
   {
      assert Checks.check(!events.isEmpty());
      final int found = EventIndex.search(events, time, !inclusive);
      final int index;
      if (found >= 0)
         index = inclusive ? found : found - 1;
      else
         index = -found - 2;
      if (index < 0)
         return valueOf(events.get(0), tag);
      final NewEvent event = (NewEvent) events.get(index);
      if (index == events.size() - 1)
         return valueOf(event, tag);
      // a held value lasts up to the next point (and, when not inclusive, at its time too)
      if (event.getCurveType() == CurveType.HOLD)
         return valueOf(event, tag);
      final NewEvent next = (NewEvent) events.get(index + 1);
      return valueBetween(event, next, time, tag);
   }

   /** {@link #interpolate(List, double, TimelineTag, boolean)} under the name the lanes use. */
   public static double valueOf(final List<?> events, final double time, final TimelineTag tag,
      final boolean inclusive)
   {
      return interpolate(events, time, tag, inclusive);
   }

   /** The value on the curve from the point to the next one, at the time. */
   public static double valueBetween(final NewEvent event, final NewEvent next, final double time,
      final TimelineTag tag)
   {
      final double start = valueOf(event, tag);
      if (event.getCurveType() == CurveType.HOLD)
         return time < next.getTime() ? start : valueOf(next, tag);
      final double length = next.getTime() - event.getTime();
      if (length <= 0.0 || time >= next.getTime())
         return valueOf(next, tag);
      if (time <= event.getTime())
         return start;
      final double shape = event instanceof CurvedEvent curved ? curved.delta() : 0.0;
      return start + (valueOf(next, tag) - start) * bend((time - event.getTime()) / length, shape);
   }

   /** How far (0..1) a curve of the shape has run at the fraction x (0..1) of its time. */
   public static double bend(final double x, final double shape)
   {
      if (shape == 0.0)
         return x;
      return Math.pow(Math.max(0.0, Math.min(1.0, x)), Math.pow(SHAPE_BASE, -shape));
   }

   /**
    * The shape of the curve from the start value to the end value that passes through the middle value halfway in
    * time (0 when it cannot: equal ends, or a middle value outside them).
    */
   public static double curveBetween(final double startValue, final double endValue, final double midValue)
   {
      if (endValue == startValue)
         return 0.0;
      final double ratio = (midValue - startValue) / (endValue - startValue);
      if (!(ratio > 0.0 && ratio < 1.0))
         return 0.0;
      final double exponent = Math.log(ratio) / Math.log(0.5);
      final double shape = -Math.log(exponent) / Math.log(SHAPE_BASE);
      return Math.max(-1.0, Math.min(1.0, shape));
   }

   /**
    * The normalized value of the curve at the fraction (0..1) of its length: its level moved by its depth as far as
    * its shape has bent there, kept within 0..1.
    */
   public static double interpolate(final double fraction, final CurveParams curve, final AutomationLane lane)
   {
      final double value = curve.getLevel() + curve.getDepth() * bend(fraction, curve.getShape());
      return Math.max(0.0, Math.min(1.0, value));
   }

   /** The fraction (0..1) of the curve's length where it has the normalized value; the inverse of interpolate. */
   public static double invert(final double value, final CurveParams curve, final AutomationLane lane)
   {
      if (curve.getDepth() == 0.0)
         return 0.0;
      final double run = Math.max(0.0, Math.min(1.0, (value - curve.getLevel()) / curve.getDepth()));
      return bend(run, -curve.getShape());
   }

   /** {@link #curveBetween} under the name the lanes use. */
   public static double interpolate(final double startValue, final double endValue, final double midValue)
   {
      return curveBetween(startValue, endValue, midValue);
   }

   /**
    * The shape that the curve leaving a point gets when its segment of the length is cut to the new length (at the
    * value the curve has there): power curves keep their shape; a segment cut to nothing is straight.
    */
   public static double curve(final double shape, final double length, final double newLength)
   {
      assert Checks.check(length >= 0.0);
      return newLength > 0.0 && length > 0.0 ? shape : 0.0;
   }

   /**
    * Moves the points of the lane by (to - from): each is taken out (by the remover), given its new time and put
    * back in time order.
    */
   public static void shift(final TimedLane lane, final List events, final double from, final double to,
      final java.util.function.Consumer remover, final AbstractAutomatableParameter parameter)
   {
      assert Checks.check(parameter != null);
      final double delta = to - from;
      final List<AutomationEvent> moved = new java.util.ArrayList<>();
      for (final Object event : events)
      {
         remover.accept(event);
         moved.add((AutomationEvent) event);
      }
      for (final AutomationEvent event : moved)
      {
         event.setTime(event.time() + delta);
         lane.insertAt(event, lane.indexAt(event.time(), true));
      }
      lane.notifyChanged();
   }

   private static double valueOf(final Object event, final TimelineTag tag)
   {
      if (event instanceof AutomationEvent automation)
         return automation.valueFor(tag);
      return ((NewEvent) event).valueAt(tag);
   }
}
