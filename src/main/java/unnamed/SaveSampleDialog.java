/*
 * Builds the dialog through create, which stores the asset, initialises the dialog, sets the title
 * and pre-fills the name before afterInit. handleResult then validates the name and derives the
 * target file. It closes through the base handler only after a successful copy. An invalid name or
 * a failed copy shows a message and leaves the dialog open. savedFile records the last file
 * written.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.drarovan.base.io.FileNames;
import com.drarovan.flt.app.Application;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceHolder;

/**
 * The dialog that saves a sample to the library: it asks for the name, and on OK copies the sample's audio file into
 * the library's "Samples" folder under that name (asking before it replaces a file).
 */
public class SaveSampleDialog extends DialogBase
{
   private final ParamSource nameField = new TextLabel("");
   private LibraryAsset asset;
   private File savedFile;

   protected SaveSampleDialog()
   {
   }

   public static SaveSampleDialog create(final LibraryAsset asset)
   {
      final SaveSampleDialog dialog = new SaveSampleDialog();
      // A null asset throws NullPointerException here, before the dialog is initialised.
      dialog.asset = java.util.Objects.requireNonNull(asset);
      dialog.initDialog();
      dialog.setTitle(ActionRegistry.getString("save_sample_dialog.title"));
      // Starts from the asset's name made file-safe, so the default usually passes the validity
      // check below.
      dialog.nameField.setValue(FileNames.sanitize(asset.getName()));
      dialog.afterInit();
      return dialog;
   }

   @Override
   protected void createFields()
   {
      addTextField("save_sample_dialog.name", nameField);
   }

   @Override
   public void handleResult(final int dialogResult)
   {
      // Cancel or any other non-OK result is handled by the base class without copying anything.
      if (dialogResult != DialogResult.OK.ordinal())
      {
         super.handleResult(dialogResult);
         return;
      }
      final String name = (String) nameField.getValue();
      // Returning without calling super keeps the dialog open so the user can correct the name.
      if (name.isEmpty() || !FileNames.isValid(name))
      {
         DialogMessages.show(this, "not_valid_file_name", new Object[]{name, FileNames.getInvalidChars()});
         return;
      }
      final File source = asset.getFile();
      final String extension = FileNames.getExtension(source.getName());
      final File folder = new File(Application.getInstance().getLibraryDirectory(), "Samples");
      // The source's extension is kept: name "Kick 2" with source "kick.wav" gives "Kick 2.wav"; a
      // source without an extension gives just "Kick 2".
      final File target = new File(folder, extension.isEmpty() ? name : name + "." + extension);
      if (target.isFile())
      {
         // The copy is deferred to the callback passed with the question, and this call returns at
         // once; the dialog closes with OK only if that later copy succeeds.
         DialogMessages.show(this, "overwrite_sample", new Object[]{target.getPath()}, () ->
         {
            if (copy(source, target))
               super.handleResult(DialogResult.OK.ordinal());
         });
         return;
      }
      if (copy(source, target))
         super.handleResult(dialogResult);
   }

   private boolean copy(final File source, final File target)
   {
      try
      {
         // Creates the Samples folder on a first save; existing folders are left as they are.
         Files.createDirectories(target.getParentFile().toPath());
         // REPLACE_EXISTING is needed because the overwrite branch copies onto a file that already
         // exists.
         Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
         savedFile = target;
         return true;
      }
      catch (final IOException e)
      {
         // Reports the target path and the I/O error; returning false keeps the dialog open.
         DialogMessages.show(this, "save_sample_failed", new Object[]{target.getPath(), e.getMessage()});
         return false;
      }
   }

   /** The dialog refers to nothing in a document (what it saves is a file). */
   @Override
   public ReferenceHolder getReferenceHolder()
   {
      // An empty holder: count 0, indexOf always -1, and getElement throws for every index.
      return new ReferenceHolder()
      {
         @Override
         public MetadataTarget getElement(final int index)
         {
            throw new IndexOutOfBoundsException(index);
         }

         @Override
         public int getCount()
         {
            return 0;
         }

         @Override
         public int indexOf(final MetadataTarget object)
         {
            return -1;
         }
      };
   }
}
