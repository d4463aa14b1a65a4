/*
 * Single launcher note selection over the application's unmutable note selection, where notes can
 * be neither selected nor deselected.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class UnmutableNoteSelection extends LauncherNoteSelection
{
   private static UnmutableNoteSelection instance;

   public static UnmutableNoteSelection getInstance()
   {
      // Built once on the first call, then reused.
      if( instance == null )
         instance = new UnmutableNoteSelection(Application.getInstance().getSelections().getUnmutableNoteSelection());
      return instance;
   }

   private UnmutableNoteSelection(EventSelection selection )
   {
      super(selection );
   }

   @Override
   protected boolean canSelectNotes()
   {
      return false;
   }

   @Override
   protected boolean canDeselectNotes()
   {
      return false;
   }
}
