/*
 * Single launcher note selection over the application's mutable note selection, where notes can be
 * deselected but never selected.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class MutableNoteSelection extends LauncherNoteSelection
{
   private static MutableNoteSelection instance;

   public static MutableNoteSelection getInstance()
   {
      // Built once on the first call, then reused.
      if( instance == null )
         instance = new MutableNoteSelection( Application.getInstance().getSelections().getMutableNoteSelection() );
      return instance;
   }

   private MutableNoteSelection(EventSelection selection )
   {
      super( selection );
   }

   @Override
   protected boolean canSelectNotes()
   {
      return false;
   }

   @Override
   protected boolean canDeselectNotes()
   {
      return true;
   }
}
