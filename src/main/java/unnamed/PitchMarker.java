package unnamed;

/** A peak level found by the engine in a slice, with when it was shown first and the level it follows. */
public class PitchMarker
{
   public final double level;
   public final long time;
   public final double previousLevel;
   public final long updateTime;

   public PitchMarker(final double level, final long time, final double previousLevel, final long updateTime)
   {
      this.level = level;
      this.time = time;
      this.previousLevel = previousLevel;
      this.updateTime = updateTime;
   }
}
