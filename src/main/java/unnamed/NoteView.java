package unnamed;

/** The view of a note in a layer of an editor (see {@link LayerItemView}). */
public class NoteView extends LayerItemView
{
   private final Note note;

   /** The view of the note in the element state of the layer entry. */
   public NoteView(final Note note, final ElementState state, final LayerEntry entry)
   {
      super(state, entry);
      assert Checks.check(note != null && state != null);
      this.note = note;
   }
}
