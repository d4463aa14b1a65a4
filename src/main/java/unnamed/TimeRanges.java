package unnamed;

/** Ranges of time. */
public final class TimeRanges
{
   private TimeRanges()
   {
   }

   private static final TimeRange EMPTY = TimeRange.of(0.0, 0.0);

   /** The empty range. */
   public static TimeRange empty()
   {
      return EMPTY;
   }

   /** The part of the range within the other, or the empty range. */
   public static TimeRange intersection(final TimeRange range, final double from, final double to)
   {
      final double start = Math.max(range.getStart(), from);
      final double end = Math.min(range.getEnd(), to);
      return end > start ? TimeRange.of(start, end) : EMPTY;
   }
}
