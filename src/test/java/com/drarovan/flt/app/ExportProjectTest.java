/*
 * Exports a project through the export_project action or app.exportProject and inspects the
 * outcome. A .dawproject export is a zip whose project.xml holds the project, and a failed write
 * or an unsupported file name ends in one shown message. The export helper makes a new project,
 * lets a Consumer fill it, then exports with a callback that counts down a latch. The test
 * therefore waits for the task before checking the file or the messages.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;

import unnamed.PanelContext;
import unnamed.TrackKind;

/** Exporting the open project runs as a task (ExportProjectFileTask) with the exporter that writes its kind of file. */
class ExportProjectTest extends AppTestBase
{
   @Test
   void theFileAnsweredInTheFileDialogIsExportedAsDawProject() throws Exception
   {
      final File file = dir.resolve("Chosen.dawproject").toFile();
      // The file dialog is answered with this path, so the action writes there.
      answerFileDialogs(file.getPath());
      app.syncExec(() -> {
         app.newProject("Song");
         assertTrue(app.invokeAction("export_project"));
      });
      // The export runs as a task, so the test polls until the zip opens and holds project.xml.
      await(() -> hasProject(file));
      assertTrue(app.getShownMessages().isEmpty());
   }

   @Test
   void aFailedExportIsShownToTheUser() throws Exception
   {
      // A plain file is used as the parent folder, so Song.dawproject can't be written beneath it.
      final File blocker = Files.writeString(dir.resolve("blocker"), "not a folder").toFile();
      // The helper's latch must still be counted down, so the callback runs on failure too.
      export(new File(blocker, "Song.dawproject"), project -> {});
      assertEquals(1, app.getShownMessages().size());
   }

   @Test
   void aNameThatNoExporterWritesIsShownToTheUser()
   {
      // The callback is null, and the message count is checked as soon as syncExec returns, with
      // no waiting.
      app.syncExec(() -> app.exportProject(app.newProject("Song"), dir.resolve("song.txt").toFile(), null));
      assertEquals(1, app.getShownMessages().size());
   }

   @Test
   void anInstrumentTrackAndASoloedTrackAreExportedAsSuch() throws Exception
   {
      final File file = dir.resolve("Song.dawproject").toFile();
      export(file, project -> {
         project.createTrackAtEnd(TrackKind.INSTRUMENT);
         ((ProjectTrack) project.createTrackAtEnd(TrackKind.AUDIO)).getChannel().setSolo(true);
      });
      try(ZipFile zip = new ZipFile(file))
      {
         final String xml = new String(zip.getInputStream(zip.getEntry("project.xml")).readAllBytes());
         // The instrument track must appear with notes content and the soloed channel with solo
         // set; the xml is the failure message.
         assertTrue(xml.contains("contentType=\"notes\"") && xml.contains("solo=\"true\""), xml);
      }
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

   /** Exports a new project, filled by the maker, to the file. */
   private void export(final File file, final Consumer<Project> maker) throws InterruptedException
   {
      final AtomicReference<PanelContext> context = new AtomicReference<>();
      app.syncExec(() -> {
         context.set(app.newProject("Song"));
         maker.accept((Project) context.get().getDocument());
      });
      final CountDownLatch done = new CountDownLatch(1);
      app.syncExec(() -> app.exportProject(context.get(), file, done::countDown));
      assertTrue(done.await(10, TimeUnit.SECONDS));
   }
}
