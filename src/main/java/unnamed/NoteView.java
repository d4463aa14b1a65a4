package unnamed;

/**
 * The view of a note in a layer of an editor: entered when its note is shown and exited when it is taken away; only
 * an entered view is shown.
 */
public class NoteView implements ViewBase
{
   private boolean entered;

   public NoteView()
   {
   }

   /** Starts showing the note. */
   @Override
   public void enter()
   {
      assert Checks.check(!entered);
      entered = true;
   }

   /** Stops showing the note. */
   @Override
   public void exit()
   {
      assert Checks.check(entered);
      entered = false;
   }
}
