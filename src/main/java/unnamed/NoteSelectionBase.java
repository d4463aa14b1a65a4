package unnamed;

import java.util.ArrayList;
import java.util.List;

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

   /** Adds the notes to the selection; false when this layer does not allow it. */
   public boolean selectNotes( final List<?> notes )
   {
      if( !canSelectNotes() )
         return false;
      final List<Object> items = new ArrayList<>( getSelection().getItems() );
      for( final Object note : notes )
      {
         if( !items.contains( note ) )
            items.add( note );
      }
      getSelection().set( items );
      return true;
   }

   /** Removes the notes from the selection; false when this layer does not allow it. */
   public boolean deselectNotes( final List<?> notes )
   {
      if( !canDeselectNotes() )
         return false;
      final List<Object> items = new ArrayList<>( getSelection().getItems() );
      items.removeAll( notes );
      getSelection().set( items );
      return true;
   }
}
