package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.timeline.Clip;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.importer.ClipFileImporter;
import com.drarovan.extension.importer.FileImporterExtensionDefinition;
import com.drarovan.flt.document.api.document.ApiProject;

import unnamed.PanelContext;

/**
 * A clip file imported into the open project is read by a ClipFileImportTask, with the clip importer registered for
 * its kind; its clips land on a new track of the project, named after the file.
 */
class ImportClipFileTest
{
   /** A clip importer of text files with a line "start length name" per clip. */
   static final class TextClipImporter extends FileImporterExtensionDefinition implements ClipFileImporter
   {
      static final TextClipImporter INSTANCE = new TextClipImporter();

      @Override
      public void importClips(final File file, final Factory factory, final Track track) throws IOException
      {
         for(final String line : Files.readAllLines(file.toPath()))
         {
            final String[] parts = line.split(" ");
            final Clip clip = factory.createAudioClip(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
            clip.setName(parts[2]);
            track.addClip(clip);
         }
      }

      @Override
      public String getName()
      {
         return "Text clips";
      }

      @Override
      public String getAuthor()
      {
         return "Test";
      }

      @Override
      public String getVersion()
      {
         return "1";
      }

      @Override
      public UUID getId()
      {
         return UUID.nameUUIDFromBytes(getName().getBytes());
      }

      @Override
      public int getRequiredAPIVersion()
      {
         return 1;
      }

      @Override
      public String[] getSupportedFileExtensions()
      {
         return new String[] {"cliptext"};
      }
   }

   @TempDir
   Path dir;

   private AppController app;

   @BeforeEach
   void start()
   {
      FileImporterExtensionDefinition.register(TextClipImporter.INSTANCE);
      app = AppControllerTestSupport.start(dir.resolve("data").toFile());
   }

   @AfterEach
   void stop() throws InterruptedException
   {
      AppControllerTestSupport.stop(app);
   }

   @Test
   void theClipsOfTheFileLandOnANewTrackOfTheProject() throws Exception
   {
      final File file = Files.writeString(dir.resolve("Riff.cliptext"), "0 4 Intro\n8 2 Fill\n").toFile();
      final PanelContext context = importClips(file);

      final ApiProject project = new ApiProject(context.getDocument());
      assertEquals(1, project.getRootTrackGroup().getTracks().size());
      final Track track = project.getRootTrackGroup().getTracks().getFirst();
      assertEquals("Riff", track.getName());
      assertEquals(2, track.getClips().size());
      assertEquals("Fill", track.getClips().get(1).getName());
      assertEquals(8.0, track.getClips().get(1).getStart());
      assertEquals(2.0, track.getClips().get(1).getDuration());

      app.syncExec(() -> assertTrue(app.invokeAction("undo")));
      assertTrue(new ApiProject(context.getDocument()).getRootTrackGroup().getTracks().isEmpty());
   }

   @Test
   void aFileThatNoClipImporterReadsFails() throws Exception
   {
      final File file = Files.writeString(dir.resolve("Riff.txt"), "0 4 Intro\n").toFile();
      final ExecutionException failure = assertThrows(ExecutionException.class, () -> importClips(file));
      assertTrue(failure.getCause() instanceof IOException);
   }

   private PanelContext importClips(final File file) throws Exception
   {
      final AtomicReference<PanelContext> context = new AtomicReference<>();
      app.syncExec(() -> context.set(app.newProject("Song")));
      final AppControllerTestSupport.Result imported = new AppControllerTestSupport.Result();
      app.syncExec(() -> app.importClipFile(context.get(), file, imported));
      return (PanelContext) imported.get();
   }
}
