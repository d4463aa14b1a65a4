package unnamed;

/**
 * What an {@link AutomationPlayer} played last, so that a following part that continues it adds no extra points.
 */
public enum PlaybackState
{
   NONE,
   BEFORE_START_POINT,
   COMPLETE_LINE,
   FINISHED_SEGMENT,
   SEGMENT_THAT_CAN_BE_CONTINUED,
   AFTER_END_POINT
}
