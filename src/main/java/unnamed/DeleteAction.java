package unnamed;

/**
 * Deletes within the range: the notes of a lane that start there, or the part of a content's time range that the
 * range covers (its result is what is left of the content's range, up to where the deletion starts).
 */
public class DeleteAction implements EditAction
{
   public DeleteAction(final ContentLane lane)
   {
      assert Checks.check(lane != null);
      this.lane = lane;
      this.range = null;
   }

   public DeleteAction(final TimeRange range)
   {
      assert Checks.check(range != null);
      this.lane = null;
      this.range = range;
   }

   @Override
   public void perform(final double from, final double to)
   {
      if (lane != null)
      {
         lane.deleteRange(from, to);
      }
      else
      {
         deleted = TimeRanges.intersection(range, from, to);
         result = deleted.isEmpty() ? range : TimeRange.of(range.getStart(), deleted.getStart());
      }
   }

   private final ContentLane lane;
   private final TimeRange range;
   private TimeRange deleted;
   private TimeRange result;
}
