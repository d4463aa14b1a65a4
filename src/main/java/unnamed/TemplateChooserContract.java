package unnamed;

/** The template chooser as the widget hierarchy sees it: a modal panel painted in the dialog colour. */
public interface TemplateChooserContract extends TemplateChooserBaseContract
{
   PanelColor getPanelColor();

   boolean isModal();
}
