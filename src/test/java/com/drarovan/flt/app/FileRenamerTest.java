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
import unnamed.ValueField;

class FileRenamerTest extends AppTestBase
{
   @Test
   void theRenameActionMovesTheActiveProjectsFileAndTheProjectWithItUnderTheNewName() throws Exception
   {
      final File file = dir.resolve("Old.drarovan-project").toFile();
      final AtomicReference<PanelContext> project = new AtomicReference<>();
      app.syncExec(() -> project.set(app.newProject("Old")));
      final AppControllerTestSupport.Result saved = new AppControllerTestSupport.Result();
      app.syncExec(() -> app.saveProject(project.get(), file, saved));
      saved.get();

      app.syncExec(() -> {
         assertTrue(app.invokeAction("rename_project_file"));
         final PanelBase dialog = PanelBase.getOpenDialogs().getLast();
         typeInto(findWidget(dialog, ValueField.class), "New");
         click(dialog.getOkButton());
      });

      final File moved = dir.resolve("New.drarovan-project").toFile();
      final long end = System.currentTimeMillis() + 5000;
      while(!"New".equals(project.get().getDocument().getName()) && System.currentTimeMillis() < end)
         Thread.sleep(20);
      assertEquals(moved, project.get().getOpenedFile());
      assertEquals("New", project.get().getDocument().getName());
      assertTrue(moved.isFile());
      assertFalse(file.exists());
   }

   @Test
   void aNameNoFileMayHaveIsRefusedWithANotice()
   {
      final File file = dir.resolve("Song.drarovan-project").toFile();
      final int before = Notifications.getNotices().size();
      app.syncExec(() -> new FileRenamer(file).rename("a/b"));
      assertEquals(before + 1, Notifications.getNotices().size());
   }

   @Test
   void foldersCannotBeRenamed()
   {
      assertThrows(RenameException.class, () -> new FileRenamer(dir.toFile()).checkRenamable());
   }
}
