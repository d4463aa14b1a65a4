package unnamed;

/** A marker shown before it is made: where pressing would insert it (beats, local to the content). */
public final class PreviewEvent
{
   private final double time;
   private final double sourceTime;

   public PreviewEvent(final double time, final double sourceTime)
   {
      this.time = time;
      this.sourceTime = sourceTime;
   }

   public double getTime()
   {
      return time;
   }
}
