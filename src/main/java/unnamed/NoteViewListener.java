package unnamed;

/** Keeps the note views of an element state in step with the notes of its surface ({@link ListItemEvent}s). */
public class NoteViewListener implements ListChangeListener
{
   public NoteViewListener( final ElementState state )
   {
      this.state = state;
   }

   @Override
   public void eventOccurred( final Object event )
   {
      final ListItemEvent change = (ListItemEvent) event;
      final Note note = (Note) change.getItem();
      if( change.isAdded() )
         state.addNote( note );
      else
         state.removeNote( note );
   }

   private final ElementState state;
}
