package unnamed;

/**
 * The view of a note in a layer of an editor: entered when its note is shown and exited when it is taken away; only
 * an entered view is shown.
 */
public class NoteView implements ViewBase
{
   private boolean entered;
   private Note note;
   private ElementState state;
   private LayerEntry entry;

   public NoteView()
   {
   }

   /** The view of the note in the element state of the layer entry. */
   public NoteView(final Note note, final ElementState state, final LayerEntry entry)
   {
      assert Checks.check(note != null && state != null);
      this.note = note;
      this.state = state;
      this.entry = entry;
   }

   /** The note shown, or null for a view made without one. */
   public Note getNote()
   {
      return note;
   }

   public ElementState getState()
   {
      return state;
   }

   public LayerEntry getEntry()
   {
      return entry;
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
