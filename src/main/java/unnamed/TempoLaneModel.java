package unnamed;

/**
 * The model of a tempo lane: its tempo range and colours, the curves it shapes values with, and the points it makes.
 */
public interface TempoLaneModel
{
   /** Whether the lane's values are times (tempos), converted when the lane's points are made. */
   boolean isTimeBased();

   double minBpm();

   double maxBpm();

   /** The colour of the slowest tempo. */
   ColorValue startColor();

   /** The colour of the fastest tempo. */
   ColorValue endColor();

   /** The curve that shapes the value. */
   CurveShape findShape(DoubleValue value);

   /** {@link #findShape} as an automation curve. */
   AutomationSectionBase shapeOf(DoubleValue value);

   NewEvent createCurve(double time, double value, CurveType curve, double depth);

   ValueEvent createLine(double time, double value, double depth);

   ValueEvent createSegment(double time, double value, CurveType curve, double depth);

   AutomationEvent createRamp(double time, double value, CurveType curve, double depth);
}
