package unnamed;

/**
 * The base of the layers that edit a selection of notes. A layer may forbid adding notes to the selection or
 * removing them from it (the selections that follow another editor).
 */
public abstract class NoteSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "note_selection", SelectionLayerBase.context );

   protected NoteSelectionBase( final EventSelection selection )
   {
      super( selection );
   }

   @Override
   public ShortcutContext getShortcutContext()
   {
      return context;
   }

   @Override
   public String getTitle()
   {
      return "Note";
   }

   /** Whether the user may add notes to this selection. */
   protected boolean canSelectNotes()
   {
      return true;
   }

   /** Whether the user may remove notes from this selection. */
   protected boolean canDeselectNotes()
   {
      return true;
   }
}
