package unnamed;

/** Where an edit of a note's content happens: the note, its beat markers, the loop iteration and the time pressed. */
public class NoteEditInfo
{
   /** What holds the beat markers of the note. */
   public interface WarpHolder
   {
      WarpEventTimeline getWarpEventTimeline();
   }

   private final NoteEvent note;
   private final WarpHolder warpHolder;
   private final int loopIteration;
   private final double time;

   public NoteEditInfo(final NoteEvent note, final WarpHolder warpHolder, final int loopIteration, final double time)
   {
      assert Checks.check(warpHolder != null);
      this.note = note;
      this.warpHolder = warpHolder;
      this.loopIteration = loopIteration;
      this.time = time;
   }

   public NoteEvent getNote()
   {
      return note;
   }

   public WarpHolder getWarpHolder()
   {
      return warpHolder;
   }

   public int getLoopIteration()
   {
      return loopIteration;
   }

   /** The time (beats on the timeline) pressed. */
   public double getTime()
   {
      return time;
   }
}
