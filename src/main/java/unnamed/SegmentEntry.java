package unnamed;

/**
 * A segment that a segment builder builds the points of (a {@link BeatSegment}).
 */
public final class SegmentEntry
{
   private final Object segment;

   public SegmentEntry(final Object segment)
   {
      assert Checks.check(segment != null);
      this.segment = segment;
   }

   public Object getSegment()
   {
      return segment;
   }
}
