package unnamed;

/**
 * Trims a content's time range to the edited range: what is left of it within the range (shifted to start at 0),
 * or the fallback range when none of it lies within.
 */
public class TrimAction implements EditAction
{
   public TrimAction(final TimeRange range, final TimeRange fallback)
   {
      assert Checks.check(range != null && fallback != null);
      this.range = range;
      this.fallback = fallback;
   }

   @Override
   public void perform(final double from, final double to)
   {
      final TimeRange kept = TimeRanges.intersection(range, from, to);
      result = kept.isEmpty() ? fallback : kept.shifted(-from);
   }

   private final TimeRange range;
   private final TimeRange fallback;
   private TimeRange result;
}
