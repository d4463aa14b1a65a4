/*
 * Tests the package manager against a local package folder set in the preferences. rowButton opens
 * the manager with its action, reads the text of the single row's button, clicks it if it says
 * Install, and cancels the dialog, so each call moves the package one step on. stop and start
 * restart the application over the same directory, so the state shown afterwards must come from
 * what the earlier run left on disk.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.packaging.manager.AvailablePackages;
import com.drarovan.flt.widget.package_manager.AvailablePackageWidget;

import unnamed.Notifications;
import unnamed.PanelBase;
import unnamed.TextButton;

/** The package manager's row of a free package installed in an earlier run, and its errors. */
class PackageManagerRestartTest extends AppTestBase
{
   /** The text of the button in the package manager's only row, the manager opened by its action. */
   private String rowButton()
   {
      // A one-element array carries the text out of the syncExec lambda.
      final String[] text = new String[1];
      app.syncExec(() -> {
         assertTrue(app.invokeAction("package_manager"));
         final PanelBase dialog = PanelBase.getOpenDialogs().getLast();
         final TextButton button = findWidget(findWidget(dialog, AvailablePackageWidget.class), TextButton.class);
         text[0] = button.getText();
         if(text[0].equals("Install"))
            click(button);
         // Cancelling closes the dialog, so the next call opens a new one with a fresh row.
         dialog.onCancel();
      });
      return text[0];
   }

   @Test
   void aFreePackageInstalledShowsUninstallAfterARestart() throws Exception
   {
      final Path synth = Files.createDirectories(dir.resolve("source/synth"));
      // A description file with id, name and version makes this folder a package of the source.
      Files.writeString(synth.resolve(AvailablePackages.DESCRIPTION), "id=synth\nname=Synth\nversion=1\n");
      app.getPreferences().set(AvailablePackages.SOURCE_SETTING, dir.resolve("source").toString());
      assertEquals("Install", rowButton()); // acquired
      assertEquals("Install", rowButton()); // installed
      final Path installed = dir.resolve("data/installed-packages/synth");
      // Installation finishes in the background, so the test waits for its folder before
      // restarting.
      await(() -> Files.isDirectory(installed));

      stop();
      start();
      assertEquals("Uninstall", rowButton());
   }

   @Test
   void aSourceThatCannotBeReadIsReportedWithItsReason()
   {
      app.getPreferences().set(AvailablePackages.SOURCE_SETTING, dir.resolve("missing").toString());
      app.syncExec(() -> assertTrue(app.invokeAction("package_manager")));
      // The notice carries the reason and the full path of the folder that is missing.
      assertEquals("Source failed: not a package folder: " + dir.resolve("missing"),
         Notifications.getNotices().getLast().text());
   }
}
