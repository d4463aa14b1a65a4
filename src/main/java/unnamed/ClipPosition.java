package unnamed;

/** Where a clip's content lies as an editor shows it: from its start to its end (beats). */
public record ClipPosition(double start, double end)
{
   public ClipPosition
   {
      assert Checks.check(end >= start);
   }

   public double getStart()
   {
      return start;
   }

   public double getEnd()
   {
      return end;
   }
}
