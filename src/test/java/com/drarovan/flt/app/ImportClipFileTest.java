package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.flt.document.api.document.ApiProject;

import unnamed.PanelContext;

/**
 * An audio file imported into the open project is read by a ClipFileImportTask, with the clip importer registered for
 * its kind: one audio clip over the file's length lands on a new track of the project, named after the file; files
 * imported at once land on a track each, in the order chosen.
 */
class ImportClipFileTest extends AppTestBase
{
   @Test
   void twoAudioFilesBecomeOneClipEachOnNewTracks() throws Exception
   {
      final File riff = dir.resolve("Riff.aiff").toFile();
      // 8000 Hz, 16-bit, mono, signed, big-endian: 2 bytes a frame, 80000 frames being 10 s.
      final AudioFormat format = new AudioFormat(8000, 16, 1, true, true);
      // ten seconds, so that it is read after the short file chosen behind it unless they are read in turn
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[80000 * 2]), format, 80000),
         AudioFileFormat.Type.AIFF, riff);
      // 800 frames at 8000 Hz are 0.1 s.
      final File kick = dir.resolve("Kick.wav").toFile();
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800 * 2]), format, 800),
         AudioFileFormat.Type.WAVE, kick);
      // Riff is chosen first, Kick behind it.
      answerFileDialogs(riff.getPath() + "\t" + kick.getPath());
      final AtomicReference<PanelContext> opened = new AtomicReference<>();
      app.syncExec(() -> {
         opened.set(app.newProject("Song"));
         assertTrue(app.invokeAction("import_clip_file"));
      });
      final PanelContext context = opened.get();
      final List<String> names = new ArrayList<>();
      // Polls up to 10 s, reading the tracks on the event thread and building the names afresh
      // each time.
      for(final long end = System.nanoTime() + 10_000_000_000L; names.size() < 2 && System.nanoTime() < end;
          Thread.sleep(20))
         app.syncExec(() -> {
            names.clear();
            new ApiProject(context.getDocument()).getRootTrackGroup().getTracks().forEach(t -> names.add(t.getName()));
         });

      // one after another, in the order chosen
      assertEquals(List.of("Riff", "Kick"), names);
      final ApiProject project = new ApiProject(context.getDocument());
      final Track track = project.getRootTrackGroup().getTracks().stream().filter(t -> t.getName().equals("Riff"))
         .findFirst().orElseThrow();
      assertEquals(1, track.getClips().size());
      // The duration is in beats: 10 s at 110 beats a minute are 10 × 110 / 60 ≈ 18.33.
      final AudioClip clip = (AudioClip) track.getClips().getFirst();
      assertEquals(0.0, clip.getStart());
      // at a new project's tempo, its tempo lane's default
      assertEquals(10 * 110.0 / 60, clip.getDuration(), 1e-9);
      // One event: the file's audio.
      assertEquals(1, clip.getContent().getEventTimeline().getEventCount());

      // Each file is its own undo step, so undo removes Kick's track and leaves Riff's.
      assertEquals("Import Clip File", context.getDocument().getUndoSteps().getLast().getTitle());
      app.syncExec(() -> assertTrue(app.invokeAction("undo")));
      assertEquals(1, new ApiProject(context.getDocument()).getRootTrackGroup().getTracks().size());
   }

   @Test
   void aMissingFileAmongThoseChosenIsNamedAndTheOthersAreImported() throws Exception
   {
      final File missing = dir.resolve("Missing.wav").toFile();
      // The missing file stands between two that exist, so the import goes on past it.
      answerFileDialogs(wav(dir, "A.wav") + "\t" + missing + "\t" + wav(dir, "B.wav"));
      final AtomicReference<PanelContext> context = new AtomicReference<>();
      app.syncExec(() -> {
         context.set(app.newProject("Song"));
         assertTrue(app.invokeAction("import_clip_file"));
      });
      await(() -> new ApiProject(context.get().getDocument()).getRootTrackGroup().getTracks().size() == 2);
      assertEquals(1, app.getShownMessages().size());
      // The one message names the missing file's path.
      assertTrue(app.getShownMessages().getFirst().contains(missing.getPath()));
   }

   @Test
   void aFileThatNoClipImporterReadsOrANoteClipFileFails() throws Exception
   {
      // No clip importer reads ".txt", so the import fails with the IOException as the cause.
      final File file = Files.writeString(dir.resolve("Riff.txt"), "0 4 Intro\n").toFile();
      final AtomicReference<PanelContext> context = new AtomicReference<>();
      app.syncExec(() -> context.set(app.newProject("Song")));
      final ExecutionException failure = assertThrows(ExecutionException.class, () -> importClips(context.get(), file));
      assertTrue(failure.getCause() instanceof IOException);
      // a clip file of notes holds no audio clip
      final File notes = Files.writeString(dir.resolve("Riff." + unnamed.ClipFileWriter.EXTENSION),
         "drarovan-clip note\nstart=0\nend=4\n\n").toFile();
      assertTrue(assertThrows(ExecutionException.class, () -> importClips(context.get(), notes)).getCause()
         instanceof IOException);
   }
}
