package unnamed;

/**
 * When a clip plays: from its start to its end marker, or, with a fixed length (one pass of its loop, beats), for that
 * length times the number of passes asked for.
 */
public final class ClipTiming
{
   private final TimeRegion start;
   private final TimeRegion end;

   public ClipTiming(final double start, final double end)
   {
      this.start = new TimeRegion(start, start);
      this.end = new TimeRegion(end, end);
   }

   public TimeRegion getStart()
   {
      return start;
   }

   public TimeRegion getEnd()
   {
      return end;
   }

   public boolean hasFixedLength()
   {
      return false;
   }

   /** The length of the passes (beats). */
   public double getLengthFor(final int passes)
   {
      assert hasFixedLength();
      return 0.0;
   }
}
