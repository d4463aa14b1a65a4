package unnamed;

/** Time arithmetic of clips under the names the lane widgets use (see {@link EventIndex}). */
public final class TimeMath
{
   public static final double MIN_TIME = EventIndex.MIN_TIME;
   public static final double MAX_TIME = EventIndex.MAX_TIME;

   private TimeMath()
   {
   }

   /** The position in the clip's content of a time relative to the clip's start. */
   public static double toClipTime(final double time, final Object clip, final double loopLength)
   {
      return EventIndex.toOffset(time, clip, loopLength);
   }
}
