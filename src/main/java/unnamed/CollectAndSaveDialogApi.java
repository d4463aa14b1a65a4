package unnamed;

/**
 * The "collect and save" dialog as its class descriptor ({@link CollectAndSaveDialogType}) knows it: a toggle widget
 * whose enabled flag asks for the project's external files and whose selected flag asks for its packaged files to be
 * copied into the project folder when the dialog is accepted (see {@link CollectAndSaveDialog}).
 */
public interface CollectAndSaveDialogApi extends ToggleWidgetApi
{
   /** Whether the files from outside the project folder are collected. */
   boolean isEnabled();

   /** Whether the files of installed packages are collected. */
   boolean isSelected();

   /** Collects and saves with the options chosen. */
   void onAccept();
}
