package com.drarovan.win32_windowing_system;

/** The native file dialog was closed without a choice: the dialog ends as cancelled (on the event thread). */
final class ShowFileDialogTask implements Runnable
{
   private final Win32FileDialog dialog;

   ShowFileDialogTask(final Win32FileDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public void run()
   {
      dialog.cancel();
   }
}
