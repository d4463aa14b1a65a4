package unnamed;

/**
 * An automation curve that makes points for a source (a lane's range): the point at a time for a value, as a plain
 * point or an automation point, and the parameter and tag the points belong to.
 */
public interface AutomationCurve
{
   /** The point at the time with the (normalized) value, the curve that leaves it and its shape, for the tag. */
   NewEvent evaluate(double time, double value, CurveType curve, double shape, TimelineTag tag);

   /** {@link #evaluate} as an automation point. */
   AutomationEvent evaluateAutomation(double time, double value, CurveType curve, double shape, TimelineTag tag);

   /** The tag that the curve's points are made for. */
   TimelineTag getTimelineTag();

   /** The range of the values. */
   NormalizedValue getSource();

   AbstractAutomatableParameter getParameter();
}
