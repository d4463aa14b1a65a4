package com.drarovan.flt.app;

import java.io.File;
import java.io.IOException;

/** Moves a file to its new name off the event thread; a failure is shown to the user. */
final class RenameOperation
{
   RenameOperation(final FileRenamer renamer, final AppController app, final File newFile, final String newName)
   {
      this.renamer = renamer;
      this.app = app;
      this.newFile = newFile;
      this.newName = newName;
   }

   void start()
   {
      app.executeInBackground(() -> {
         try
         {
            renamer.moveTo(newFile);
         }
         catch(IOException e)
         {
            app.asyncExec(() -> app.showMessage(null, "error_renaming_file",
               new Object[] {renamer.getName(), newName, e.getMessage()}));
         }
      });
   }

   private final FileRenamer renamer;
   private final AppController app;
   private final File newFile;
   private final String newName;
}
