package unnamed;

/**
 * A segment of a note lane: a stretch of the lane that a note view shows, over the content its source gives. A
 * segment is editable unless it is frozen.
 */
public abstract class LaneSegmentBase
{
   private final NoteView view;
   private final SegmentSource segment;

   protected LaneSegmentBase(final NoteView view, final SegmentSource segment)
   {
      assert Checks.check(view != null);
      assert Checks.check(segment != null);
      this.view = view;
      this.segment = segment;
   }

   /** The slot of the content the segment shows. */
   public abstract int getSlot();

   /** Whether the segment's content is frozen. */
   public abstract boolean isFrozen();

   /** What the segment shows. */
   public SegmentSource getSegment()
   {
      return segment;
   }
}
