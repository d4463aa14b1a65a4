package unnamed;

/**
 * Makes the points of an automation curve (a parameter makes its own kind of point; {@link #BEATS} makes plain
 * decimal points on a timeline counted in beats).
 */
public interface EventFactory
{
   /** Plain decimal points, their times in beats. */
   EventFactory BEATS = ValueEvent::create;

   /** A new point at the time with the normalized value, the curve leaving it and its shape. */
   AutomationEvent createEvent(double time, double value, CurveType curve, double shape);
}
