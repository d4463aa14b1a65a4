package unnamed;

/** A dialog panel: the panel widget that a dialog shows its content in (its type is {@link DialogPanelType}). */
public class DialogPanel extends AbstractDialogPanel
{
   protected DialogPanel()
   {
   }

   /** A new dialog panel, set up. */
   public static DialogPanel create()
   {
      final DialogPanel panel = new DialogPanel();
      panel.initialize();
      return panel;
   }
}
