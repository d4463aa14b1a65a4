package unnamed;

/** A part of a view (pixels from start to end) over which a gain bar is painted. */
public class GainRegion
{
   public final long start;
   public final long end;

   public GainRegion(final long start, final long end)
   {
      this.start = Math.min(start, end);
      this.end = Math.max(start, end);
   }
}
