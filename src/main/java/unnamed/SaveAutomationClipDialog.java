/*
 * Collects name, creator, description and tags for saving an automation clip as a file in a
 * library folder. init copies the clip's metadata into the fields and records the target
 * directory, falling back to the application's default creator when the clip has none. On OK,
 * validateInput checks the name, resolves the target file and writes the fields back into the
 * clip. If the file already exists, the write waits for the user's overwrite confirmation, and a
 * write failure keeps the dialog open.
 */
package unnamed;

import com.drarovan.base.io.FileNames;
import com.drarovan.flt.app.Application;
import java.io.File;
import java.io.IOException;

public class SaveAutomationClipDialog extends AutomationClipDialogBase implements AutomationClipSaveHandles {
   private final ParamSource nameField = new TextLabel("");
   private final ParamSource creatorField = new TextLabel("");
   private final ParamSource descriptionField = new TextLabel("");
   /**
    * Holds the tag list: init fills it from getAutomation, and writeFields stores its string form
    * through setAutomation.
    */
   private final TagsParameter automation = new TagsParameter();
   private File directory;

   /**
    * Only shows the dialog; saving happens later through handleResult once the user confirms.
    */
   public static void createAndSubmit(final AutomationClip doc, final File file, final ChildWindow parent) {
      final SaveAutomationClipDialog dlg = create(doc, file);
      dlg.show(parent);
   }

   public static SaveAutomationClipDialog create(final AutomationClip clip, final File dir) {
      final SaveAutomationClipDialog dialog = new SaveAutomationClipDialog();
      dialog.init(clip, dir);
      dialog.afterInit();
      assert Invariants.check(dialog.isConsistent());
      return dialog;
   }

   protected SaveAutomationClipDialog() {
   }

   /**
    * The fields are filled here in init, so they already hold the clip's values when afterInit and
    * onClipSet run.
    */
   protected final void init(final AutomationClip clip, final File dir) {
      super.initDialog();
      this.setClip(clip);
      setTitle(ActionRegistry.getString("save_automation_clip_dialog.title"));
      setIconName("add_to_library.svg");
      nameField.setValue(clip.getName());
      this.creatorField.setValue(clip.getCreator());
      this.descriptionField.setValue(clip.getDescription());
      this.automation.setItems(clip.getAutomation());
      this.directory = dir;
      // Checked after copying the clip's creator, so only an empty creator is replaced by the
      // application default.
      if (((String)this.creatorField.getValue()).isEmpty()) {
         this.creatorField.setValue(Application.getInstance().getDefaultCreator());
      }

   }

   @Override
   protected void createFields() {
      addTextField("save_automation_clip_dialog.name", this.nameField);
      addTextField("save_automation_clip_dialog.creator", this.creatorField);
      addTextField("save_automation_clip_dialog.description", this.descriptionField);
      addTagsField("save_automation_clip_dialog.tags", this.automation, TagLists.DEFAULT, null, 4, Application.getInstance().getAutomationTagProvider());
   }

   @Override
   public void handleResult(final int dialogResult) {
      if (dialogResult == DialogResult.OK.ordinal()) {
         if (!this.validateInput()) {
            return;
         }
         super.handleResult(dialogResult);
      } else {
         super.handleResult(dialogResult);
      }

   }

   /**
    * Casts the base class's clip field, so a clip that is not an AutomationClipDocument fails here
    * with ClassCastException.
    */
   public AutomationClipDocument getAutomationClip() {
      return (AutomationClipDocument)super.getClip();
   }

   private boolean validateInput() {
      final String name = (String)this.nameField.getValue();
      if (name.isEmpty()) {
         DialogMessages.show(this, "save_automation_clip_dialog.no_name_entered");
         return false;
      }

      if (!FileNames.isValid(name)) {
         DialogMessages.show(this, "not_valid_file_name",
            new Object[]{name, FileNames.getInvalidChars()});
         return false;
      }

      final AutomationClipDocument clip = this.getAutomationClip();
      File library;
      if (this.directory == null) {
         final File libraryDir = Application.getInstance().getLibraryDirectory();
         // With no directory given, for example a null dir passed to create, the file goes to an
         // "Automations Clips" subfolder of the library directory as <name>.<default automation
         // extension>.
         library = new File(libraryDir.getAbsolutePath() + File.separator + "Automations Clips");
      } else {
         library = this.directory;
      }

      final File file = new File(library, name + "." + AutomationFileTypes.getDefault().getExtension());
      // Returning false keeps handleResult from completing. The confirmation callback writes the
      // fields and then completes with OK, or with NO if writing throws IOException.
      if (file.isFile()) {
         DialogMessages.show(this, "overwrite_automation_clip",
            new Object[]{file.getPath()}, () -> {
               try {
                  this.writeFields(clip, file);
                  super.handleResult(DialogResult.OK.ordinal());
               } catch (final IOException ex) {
                  super.handleResult(DialogResult.NO.ordinal());
               }

            });
         return false;
      } else {
         try {
            this.writeFields(clip, file);
            return true;
         } catch (final IOException ex) {
            // The failure produces no message here; the dialog simply stays open.
            return false;
         }
      }
   }

   private void writeFields(final AutomationClipDocument clip, final File file) throws IOException {
      clip.setName((String)this.nameField.getValue());
      clip.setAutomation(this.automation.toString());
      clip.setCreator((String)this.creatorField.getValue());
      clip.setDescription((String)this.descriptionField.getValue());
      clip.setFile(CursorData.fromFile(file));
   }

   /**
    * Routes the base accessor through getAutomationClip, so callers of getClip get the same cast
    * and the same failure on a wrong type.
    */
   @Override
   public AutomationClip getClip() {
      return this.getAutomationClip();
   }
}
