package unnamed;

/** The arithmetic of looped clips. */
public final class LoopMath
{
   private LoopMath()
   {
   }

   /**
    * The timeline time at which a time of a clip's content plays in a loop iteration. The clip starts at
    * {@code clipStart} and plays its content from {@code rangeStart}; reaching {@code rangeEnd} it goes back to
    * {@code loopStart}: iteration 0 plays [rangeStart, rangeEnd), each later one [loopStart, rangeEnd). The result is
    * not clamped to the clip's length.
    */
   public static double wrap(final double clipStart, final double clipLength, final double loopStart,
      final double rangeStart, final double rangeEnd, final int iteration, final double time)
   {
      assert Checks.check(rangeEnd >= rangeStart);
      assert Checks.check(clipLength >= 0.0);
      if (iteration <= 0)
         return clipStart + time - rangeStart;
      final double firstPass = rangeEnd - rangeStart;
      final double loopLength = rangeEnd - loopStart;
      return clipStart + firstPass + (iteration - 1) * loopLength + time - loopStart;
   }
}
