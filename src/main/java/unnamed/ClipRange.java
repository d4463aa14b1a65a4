package unnamed;

/** The range (beats, in the clip's content) that a clip plays: from its start to its end. */
public record ClipRange(double getStart, double getEnd)
{
   public ClipRange
   {
      assert Checks.check(getEnd >= getStart);
   }

   public double getLength()
   {
      return getEnd - getStart;
   }
}
