/*
 * Describes the template chooser widget class as one shared descriptor in the dialogs category.
 * Both creation hooks, for the panel level and the core object level, go through createDialog, so
 * each call yields a new TemplateChooserDialog.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** The class descriptor of the template chooser ({@link TemplateChooserDialog}): a modal panel of the dialogs. */
public class TemplateChooserDialogType extends PanelType
{
   public static final TemplateChooserDialogType INSTANCE = new TemplateChooserDialogType();

   private TemplateChooserDialogType()
   {
      super("template_chooser_dialog", 4135);
   }

   @Override
   public Class getWidgetClass()
   {
      return TemplateChooserDialog.class;
   }

   /**
    * The one place that builds the widget; overriding it changes what both creation hooks return.
    */
   protected TemplateChooserDialog createDialog()
   {
      return new TemplateChooserDialog();
   }

   @Override
   public String getCategory()
   {
      return "dialogs";
   }

   @Override
   protected PanelBase createPanelBase()
   {
      return createDialog();
   }

   @Override
   protected MetadataHolder createCoreObject()
   {
      return createDialog();
   }
}
