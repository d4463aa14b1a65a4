package unnamed;

/** Where a clip lies on a grid: its start and its length (beats). */
public final class ClipSpan
{
   private final double start;
   private final double length;

   public ClipSpan(final double start, final double length)
   {
      assert length >= 0.0;
      this.start = start;
      this.length = length;
   }

   public double getStart()
   {
      return start;
   }

   public double getLength()
   {
      return length;
   }

   public double getEnd()
   {
      return start + length;
   }
}
