/*
 * Collects name, creator, category, tags and description for saving an audio loop document into a
 * library folder. create runs init, which sets the document, then afterInit, whose
 * onDocumentLoaded hook copies the document's metadata into the fields. On OK, validateInput
 * checks the name and builds the target file. If no file exists there, it writes the field values
 * back into the document before the base handling runs. If one exists, that work waits for the
 * user's overwrite confirmation.
 */
package unnamed;

import com.drarovan.base.io.FileNames;
import com.drarovan.flt.app.Application;
import com.drarovan.ramona.expression.eval.EvalContext;
import java.io.File;

public class SaveAudioLoopDialog extends SlicedSampleDialogBase implements AudioLoopHandles {
   private final ParamSource nameField = new TextLabel("");
   final CategoryParameter categoryField = new CategoryList();
   private final ParamSource creatorField = new TextLabel("");
   private final TagsParameter tagsField = new TagsParameter();
   private final ParamSource descriptionField = new TextLabel("");
   private File directory;
   /**
    * Fixed tag choices, offered by the tags field alongside those from the application's audio tag
    * provider.
    */
   public static final String[] TAG_NAMES =
      new String[]{"fast", "slow", "hard", "soft", "bright", "dark", "clean", "dirty", "acoustic", "metallic", "analog",
         "digital", "harmonic", "detuned", "layered", "noisy"};

   public static SaveAudioLoopDialog create(final AudioLoopDocument document) {
      SaveAudioLoopDialog dialog = new SaveAudioLoopDialog();
      dialog.init(document);
      dialog.afterInit();
      // Runs after afterInit, so the consistency check sees fields already filled from the
      // document.
      assert Invariants.check(dialog.isConsistent());
      return dialog;
   }

   protected SaveAudioLoopDialog() {
   }

   protected final void init(final AudioLoopDocument document) {
      super.initDialog();
      setDocument(document);
      setTitle(ActionRegistry.getString("save_audioloop_dialog.title"));
      setIconName("add_to_library.svg");
   }

   @Override
   protected void createFields() {
      addTextField("save_audioloop_dialog.name", this.nameField);
      addTextField("save_audioloop_dialog.creator", this.creatorField);
      addCategoryField("save_preset_dialog.category", this.categoryField, CategoryLists.DEFAULT, true);
      addTagsField("save_preset_dialog.tags", this.tagsField, TAG_NAMES, null, 4,
         Application.getInstance().getAudioTagProvider());
      addTextField("save_audioloop_dialog.description", this.descriptionField);
   }

   @Override
   protected void onDocumentLoaded(final AudioLoopDocument document) {
      super.onDocumentLoaded(document);
      this.nameField.setValue(FileNames.sanitize(document.getName()));
      this.categoryField.setValue(document.getCategory());
      this.creatorField.setValue(document.getCreator());
      this.tagsField.setItems(document.getTags());
      this.descriptionField.setValue(document.getDescription());
      // Runs after the document's creator was copied in, so the application default fills only a
      // creator the document left empty.
      if (((String)this.creatorField.getValue()).isEmpty()) {
         this.creatorField.setValue(Application.getInstance().getDefaultCreator());
      }
   }

   @Override
   public void handleResult(final int dialogResult) {
      if (dialogResult == DialogResult.OK.ordinal()) {
         // A false result keeps the dialog open: either the user must fix the name, or the
         // overwrite prompt will finish the OK handling itself.
         if (!this.validateInput()) {
            return;
         }
         super.handleResult(dialogResult);
      } else {
         super.handleResult(dialogResult);
      }
   }

   private boolean validateInput() {
      final String name = (String)this.nameField.getValue();
      if (name.isEmpty()) {
         DialogMessages.show(this, "save_audioloop_dialog.no_name_entered");
         return false;
      }

      if (!FileNames.isValid(name)) {
         DialogMessages.show(this, "not_valid_file_name", new Object[]{name, FileNames.getInvalidChars()});
         return false;
      }

      final AudioLoopDocument document = this.getDocument();
      File library;
      // With no directory set, the file goes to a "Sliced Audio" subfolder of the library
      // directory. For example, the name "loop1" becomes <library>/Sliced Audio/loop1.<default
      // audio extension>.
      if (this.directory == null) {
         final File libraryDir = Application.getInstance().getLibraryDirectory();
         library = new File(libraryDir.getAbsolutePath() + File.separator + "Sliced Audio");
      } else {
         library = this.directory;
      }

      final File file = new File(library, name + "." + AudioFileTypes.getDefault().getExtension());
      // An existing file is not replaced at once. The confirmation callback applies the fields and
      // then completes OK handling, and returning false stops handleResult from going on before
      // the user answers.
      if (file.isFile()) {
         DialogMessages.show(this, "overwrite_audioloop",
            new Object[]{file.getPath()}, () -> {
               this.applyFields(document, file);
               super.handleResult(DialogResult.OK.ordinal());
            });
         return false;
      } else {
         this.applyFields(document, file);
         return true;
      }
   }

   private void applyFields(final AudioLoopDocument document, final File file) {
      final String category = (String)this.categoryField.getValue();
      // A null category is stored as an empty string, while creator and description are stored
      // exactly as the fields hold them.
      document.setCategory(category == null ? "" : category);
      document.setCreator((String)this.creatorField.getValue());
      document.setDescription((String)this.descriptionField.getValue());
      // Tags are stored as the tags field's string form, and the path records the resolved target
      // file.
      document.setTags(this.tagsField.toString());
      document.setPath(file.getPath());
   }

   @Override
   protected void fillEvalContext(final EvalContext context) {
      final AudioLoopDocument document = this.getDocument();
      assert AssertUtil.check(document != null);
      // The source id goes into the locals before the base class fills the context, which adds the
      // "slicedsample" reference.
      context.getLocals().setSourceId(document.getMetadata().getSourceId());
      super.fillEvalContext(context);

   }

}
