/*
 * Tests FileRenamer and the rename_project_file action. The first test saves a new project, waits
 * for the save, then types a new name into the rename dialog and clicks OK. It polls until the
 * document takes the name, then checks that the file moved and the opened file followed it. The
 * other tests check that a name containing a slash only adds one notice, and that a folder fails
 * checkRenamable with RenameException.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import unnamed.Notifications;
import unnamed.PanelBase;
import unnamed.PanelContext;
import unnamed.RenameException;
import unnamed.TextLabel;
import unnamed.ValueField;

class FileRenamerTest extends AppTestBase
{
   @Test
   void theRenameActionMovesTheActiveProjectsFileAndTheProjectWithItUnderTheNewName() throws Exception
   {
      final File file = dir.resolve("Old.drarovan-project").toFile();
      // The long name checks that the field widens to show it whole.
      final String renamed = "A New Name Of Thirty Letters 1";
      final AtomicReference<PanelContext> project = new AtomicReference<>();
      app.syncExec(() -> project.set(app.newProject("Old")));
      final AppControllerTestSupport.Result saved = new AppControllerTestSupport.Result();
      app.syncExec(() -> app.saveProject(project.get(), file, saved));
      // Waits for the save, so the file exists on disk before it is renamed.
      saved.get();

      app.syncExec(() -> {
         assertTrue(app.invokeAction("rename_project_file"));
         // The rename dialog is the last dialog opened.
         final PanelBase dialog = PanelBase.getOpenDialogs().getLast();
         final ValueField name = findWidget(dialog, ValueField.class);
         typeInto(name, renamed);
         // the field shows the whole name, as wide as a label of it
         assertTrue(name.getWidth() >= new TextLabel(name.getText()).preferredSize().getWidth());
         click(dialog.getOkButton());
      });

      final File moved = dir.resolve(renamed + ".drarovan-project").toFile();
      // The rename completes off this thread, so the loop polls the name every 20 ms for up to 5
      // s; the assertions below report if it never arrived.
      final long end = System.currentTimeMillis() + 5000;
      while(!renamed.equals(project.get().getDocument().getName()) && System.currentTimeMillis() < end)
         Thread.sleep(20);
      assertEquals(moved, project.get().getOpenedFile());
      assertEquals(renamed, project.get().getDocument().getName());
      assertTrue(moved.isFile());
      assertFalse(file.exists());
   }

   @Test
   void aNameNoFileMayHaveIsRefusedWithANotice()
   {
      final File file = dir.resolve("Song.drarovan-project").toFile();
      final int before = Notifications.getNotices().size();
      // "a/b" holds a path separator, so rename refuses it; the count taken before shows exactly
      // one notice was added.
      app.syncExec(() -> new FileRenamer(file).rename("a/b"));
      assertEquals(before + 1, Notifications.getNotices().size());
   }

   @Test
   void foldersCannotBeRenamed()
   {
      assertThrows(RenameException.class, () -> new FileRenamer(dir.toFile()).checkRenamable());
   }
}
