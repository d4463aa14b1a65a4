/*
 * Renames a file on disk and then tells open documents and the file browser about the move.
 * checkRenamable rejects directories, device, modulator, module and plugin files, package-manager
 * installs and files being recorded. rename runs on the event dispatch thread: it validates the
 * name, keeps the extension and starts a rename operation. moveTo runs off that thread, refuses an
 * existing target, moves the file and posts the update of open documents back to the event thread.
 */
package com.drarovan.flt.app;

import com.drarovan.base.io.FileNames;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.AssertUtil;
import unnamed.CursorData;
import unnamed.DeviceMetadata;
import unnamed.FileBrowser;
import unnamed.FileMetadata;
import unnamed.ModuleMetadata;
import unnamed.ModulatorMetadata;
import unnamed.Localizer;
import unnamed.Notifications;
import unnamed.PanelContext;
import unnamed.PluginMetadata;
import unnamed.Renamable;
import unnamed.RecordingSupport;
import unnamed.RenameException;

class FileRenamer implements Renamable
{
   public FileRenamer(final File file)
   {
      this.file = file;
   }

   @Override
   public void checkRenamable() throws RenameException
   {
      if(file.isDirectory())
         throw new RenameException("Only files can be renamed");

      final FileMetadata fileMetadata = FileMetadata.forFile(file);
      if(fileMetadata instanceof DeviceMetadata)
         throw new RenameException("Device files cannot be renamed");
      if(fileMetadata instanceof ModulatorMetadata)
         throw new RenameException("Modulator files cannot be renamed");
      if(fileMetadata instanceof ModuleMetadata)
         throw new RenameException("Module files cannot be renamed");
      if(fileMetadata instanceof PluginMetadata)
         throw new RenameException("Plugin files cannot be renamed");

      if(AppController.getInstance().getPackageManager().getRegistry().findInstalled(file) != null)
         throw new RenameException("Files installed via the Package Manager cannot be renamed");

      if(AppController.getInstance().getRecorder().isBeingRecorded(file))
         throw new RenameException("Cannot rename a file while it is being recorded");
   }

   @Override
   public void rename(final String newName)
   {
      assert AssertUtil.checkState(AppController.getInstance().isEventDispatchThread());

      if(!FileNames.isValidName(newName))
      {
         // An invalid name only shows a notification and stops; nothing is thrown.
         Notifications
            .show(Localizer.localize(AssertUtil.localizationBundle, "invalid_file_name", newName),
               5);
         return;
      }

      String name = newName;
      // With extension "wav", a new name "b" becomes "b.wav", while "b.wav" is kept as typed.
      final String extension = "." + FileNames.getExtension(file);
      if(!name.endsWith(extension))
         name += extension;

      // A name equal to the current one, once the extension is added, changes nothing.
      if(name.equals(file.getName()))
         return;

      final File newFile = new File(this.file.getParentFile(), name);
      // Any recording session entry for the old path is dropped before the move starts.
      if(RecordingSupport.isAvailable())
         AppHost.getInstance().getRecorder().getSession().discard(this.file);

      new RenameOperation(this, AppController.getInstance(), newFile, name).start();
   }

   final void moveTo(final File newFile) throws IOException
   {
      assert AssertUtil.checkState(!AppController.getInstance().isEventDispatchThread());

      // Refusing an existing target keeps the move from overwriting another file.
      if(newFile.exists())
         throw new IOException("Cannot move file to " + newFile.getPath() + " as the file already exists");

      CursorData.forFile(this.file).move(newFile);

      // Documents and the browser are updated back on the event dispatch thread, because this
      // method runs off it.
      AppController.getInstance().asyncExec(() -> updateOpenDocuments(newFile));
   }

   private void updateOpenDocuments(final File newFile)
   {
      assert AssertUtil.checkState(AppController.getInstance().isEventDispatchThread());

      for(final PanelContext document : (List<PanelContext>) AppController.getInstance().getOpenDocuments().getValue())
         document.onFileMoved(file, newFile);

      final FileBrowser fileBrowser = AppController.getInstance().getFileBrowser();
      assert AssertUtil.checkState(fileBrowser != null);
      // The null check keeps a missing browser from failing when assertions are disabled.
      if(fileBrowser != null)
         fileBrowser.onFileMoved(file, newFile);

   }


   @Override
   public String getName()
   {
      return FileNames.getDisplayName(file);
   }

   private final File file;
}
