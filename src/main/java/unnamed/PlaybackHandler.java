package unnamed;

/**
 * Receives the parts of an automation curve as playback (or rendering) runs over them: the value before the first
 * point, whole lines between two points, parts of a segment, and the value after the last point.
 */
public interface PlaybackHandler
{
   /** Playback of a clip's automation begins (the range from start, its length, where it plays, its loop pass). */
   default void startClip(final Clip clip, final double start, final double length, final double offset,
      final int loopIndex)
   {
   }

   /** Playback of the clip's automation ends. */
   default void endClip(final Clip clip, final double start, final double length, final double offset,
      final int loopIndex)
   {
   }

   /** Whether the handler still wants parts; playback stops when it says no. */
   default boolean isActive()
   {
      return true;
   }

   /** Whether the handler plays a looping range (an empty range then still plays its points). */
   default boolean isLooping()
   {
      return false;
   }

   /**
    * A lane without points plays: the value holds for the length. Handlers that paint or record a constant
    * override this; the others have nothing to do for it.
    */
   default void playConstant(final double start, final double length, final double offset, final double value,
      final Clip clip)
   {
   }

   /** The range before the start point plays: from startValue to endValue (both the point's value). */
   void automationBeforeStartPointWillBePlayedBack(NewEvent point, double now, double startValue, double endValue);

   /** The whole line from start to end plays, starting at now. */
   void automationWillBePlayedBack(NewEvent start, NewEvent end, double now);

   /** The part from start0 to end0 of the segment from start to end plays, starting at now. */
   void automationSegmentWillBePlayedBack(NewEvent start, NewEvent end, double start0, double end0, double now);

   /** The range after the end point plays: from startValue to endValue (both the point's value). */
   void automationAfterEndPointWillBePlayedBack(NewEvent point, double now, double startValue, double endValue);
}
