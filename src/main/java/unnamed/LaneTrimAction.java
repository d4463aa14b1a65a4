package unnamed;

/** Cuts the notes of a lane that cross the edges of the range, so that the range holds whole notes. */
public class LaneTrimAction implements EditAction
{
   public LaneTrimAction(final ContentLane lane, final ClipEventSink document, final boolean atStart,
                         final boolean atEnd)
   {
      assert Checks.check(lane != null);
      this.lane = lane;
      this.document = document;
      this.atStart = atStart;
      this.atEnd = atEnd;
   }

   @Override
   public void perform(final double from, final double to)
   {
      if (atStart)
         lane.splitAt(from);
      if (atEnd)
         lane.splitAt(to);
   }

   private final ContentLane lane;
   private final ClipEventSink document;
   private final boolean atStart;
   private final boolean atEnd;
}
