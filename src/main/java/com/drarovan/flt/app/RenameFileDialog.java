package com.drarovan.flt.app;

import java.io.File;

import unnamed.Localizer;
import unnamed.MenuComposer;
import unnamed.ObjectSetting;
import unnamed.PanelBase;
import unnamed.RenameException;
import unnamed.SizeConstraint;
import unnamed.ValueField;

/**
 * Asks for a new name of a file (its field shows the name it has) and renames it on OK through {@link FileRenamer}: the
 * open projects and the file browser follow it. A file that cannot be renamed is refused with the reason.
 */
final class RenameFileDialog extends PanelBase
{
   /** Shows the dialog for the file, or says why it cannot be renamed. */
   static void show(final AppController app, final File file)
   {
      final FileRenamer renamer = new FileRenamer(file);
      try
      {
         renamer.checkRenamable();
      }
      catch(RenameException e)
      {
         app.showMessage(null, "error_renaming_file", new Object[] {renamer.getName(), e.getMessage()});
         return;
      }
      final RenameFileDialog dialog = new RenameFileDialog(renamer);
      dialog.initDialog();
      dialog.setTitle(Localizer.getString("rename_file.title"));
      final ValueField field = ValueField.create(dialog.name);
      field.setSizeConstraint(SizeConstraint.fixed(230));
      dialog.setContent(MenuComposer.vertical(0, field));
      dialog.setOkButtonVisible(true);
      dialog.setCancelButtonVisible(true);
      dialog.completeInitialization();
      dialog.show();
   }

   private RenameFileDialog(final FileRenamer renamer)
   {
      this.renamer = renamer;
      this.name = new ObjectSetting(renamer.getName());
   }

   @Override
   public void onAccept()
   {
      super.onAccept();
      renamer.rename(String.valueOf(name.getValue()));
   }

   private final FileRenamer renamer;
   private final ObjectSetting name;
}
