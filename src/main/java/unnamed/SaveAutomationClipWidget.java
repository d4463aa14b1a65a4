package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

/**
 * The class descriptor of the dialog that saves an automation clip to the library ({@link SaveAutomationClipDialog}):
 * a dialog type with the member that refers to the clip to save (the dialog's {@code document_to_save}).
 */
public class SaveAutomationClipWidget extends DialogType
{
   public static final SaveAutomationClipWidget INSTANCE = new SaveAutomationClipWidget();

   private static FileItemParameter documentParam;

   private SaveAutomationClipWidget()
   {
      super("browser_save_automation_clip_dialog_widget", 5333);
   }

   @Override
   public void registerProperties()
   {
      registerProperties(DialogType.DEFAULT_PROPERTIES);
   }

   @Override
   protected void registerProperties(final List tags)
   {
      super.registerProperties(tags);
      addParameter(getDocumentParam(), tags);
   }

   /** The member that refers to the clip the dialog saves. */
   public FileItemParameter getDocumentParam()
   {
      if (documentParam == null)
         documentParam = new FileItemParameter("document_to_save", 17131, INSTANCE, null, ReferenceStrength.WEAK,
            "document_to_save", false, 0);
      return documentParam;
   }

   @Override
   public Class getWidgetClass()
   {
      return SaveAutomationClipDialog.class;
   }

   protected SaveAutomationClipDialog createDialog()
   {
      return new SaveAutomationClipDialog();
   }

   @Override
   public String getCategory()
   {
      return "core/preset";
   }

   @Override
   protected WidgetBase createWidgetBase()
   {
      return createDialog();
   }

   @Override
   protected PanelBase createPanelBase()
   {
      return createDialog();
   }

   @Override
   protected MenuGroup createMenuGroup()
   {
      return createDialog();
   }

   @Override
   protected AbstractNode createAbstractNode()
   {
      return createDialog();
   }

   @Override
   protected ItemHandle createItemHandle()
   {
      return createDialog();
   }

   @Override
   protected MetadataHolder createMetadataHolder()
   {
      return createDialog();
   }
}
