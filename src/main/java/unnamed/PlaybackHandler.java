package unnamed;

/**
 * Receives the parts of an automation curve as playback (or rendering) runs over them: the value before the first
 * point, whole lines between two points, parts of a segment, and the value after the last point.
 */
public interface PlaybackHandler
{
   /** The range before the start point plays: from startValue to endValue (both the point's value). */
   void automationBeforeStartPointWillBePlayedBack(NewEvent point, double now, double startValue, double endValue);

   /** The whole line from start to end plays, starting at now. */
   void automationWillBePlayedBack(NewEvent start, NewEvent end, double now);

   /** The part from start0 to end0 of the segment from start to end plays, starting at now. */
   void automationSegmentWillBePlayedBack(NewEvent start, NewEvent end, double start0, double end0, double now);

   /** The range after the end point plays: from startValue to endValue (both the point's value). */
   void automationAfterEndPointWillBePlayedBack(NewEvent point, double now, double startValue, double endValue);
}
