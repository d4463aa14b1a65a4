package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

import unnamed.PanelContext;

/** Exporting the open project runs as a task (ExportProjectFileTask) with the exporter that writes its kind of file. */
class ExportProjectTest extends AppTestBase
{
   @Test
   void theFileAnsweredInTheFileDialogIsExportedAsDawProject() throws Exception
   {
      final File file = dir.resolve("Chosen.dawproject").toFile();
      answerFileDialogs(file.getPath());
      app.syncExec(() -> {
         app.newProject("Song");
         assertTrue(app.invokeAction("export_project"));
      });
      await(() -> hasProject(file));
      assertTrue(app.getShownMessages().isEmpty());
   }

   @Test
   void aFailedExportIsShownToTheUser() throws Exception
   {
      final File blocker = Files.writeString(dir.resolve("blocker"), "not a folder").toFile();
      export(new File(blocker, "Song.dawproject"));
      assertEquals(1, app.getShownMessages().size());
   }

   private static boolean hasProject(final File file)
   {
      try(ZipFile zip = new ZipFile(file))
      {
         return zip.getEntry("project.xml") != null;
      }
      catch(java.io.IOException notYet)
      {
         return false;
      }
   }

   private void export(final File file) throws InterruptedException
   {
      final AtomicReference<PanelContext> context = new AtomicReference<>();
      app.syncExec(() -> context.set(app.newProject("Song")));
      final CountDownLatch done = new CountDownLatch(1);
      app.syncExec(() -> app.exportProject(context.get(), file, done::countDown));
      assertTrue(done.await(10, TimeUnit.SECONDS));
   }
}
