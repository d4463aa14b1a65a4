/*
 * The first test runs the app end to end: it imports a WAV, selects and copies it, pastes into a
 * folder, then imports the written clip file. Both arranger clips must then share name, start,
 * length and sample path. The second test writes a note clip directly with ClipFileWriter and
 * reads it back with ClipContent.read. It then checks that a bad appended line or a file that is
 * not a clip fails with an IOException.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipContent;
import com.drarovan.flt.document.core.iface.clipboard.clip.NoteClipContent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import unnamed.ArrangerClip;
import unnamed.ClipFileWriter;
import unnamed.MutableClip;
import unnamed.NoteData;
import unnamed.PanelContext;

/**
 * Copied clips pasted into a folder are written there as clip files, which read back as what they hold: an audio
 * clip's file imports as a clip like it.
 */
class ClipboardToFilesTest extends AppTestBase
{
   @Test
   void anImportedClipSelectedCopiedAndPastedIntoAFolderImportsAgainWithTheSameContent() throws Exception
   {
      final File folder = Files.createDirectory(dir.resolve("clips")).toFile();
      // File dialogs are answered with the folder path, so the paste writes into it.
      answerFileDialogs(folder.getPath());
      final AtomicReference<PanelContext> context = new AtomicReference<>();
      // The context is stored in an AtomicReference so code outside this lambda can use it.
      app.syncExec(() -> context.set(app.newProject("Draft")));
      final File take = wav(dir, "Take.wav");
      importClips(context.get(), take);
      app.syncExec(() -> {
         assertTrue(app.invokeAction("select_cursor"));
         assertTrue(app.invokeAction("copy"));
         assertTrue(app.invokeAction("paste_into_folder"));
      });
      final File written = new File(folder, "Take." + ClipFileWriter.EXTENSION);
      // The file is written off the calling thread, so the test polls until it has bytes.
      await(() -> written.length() > 0);
      importClips(context.get(), written);

      final List<List<Object>> clips = new ArrayList<>();
      // The clips are read on the app's thread, and each is reduced to the four fields the test
      // compares.
      app.syncExec(() -> context.get().getDocument().getDocumentState().findObjects("arranger_clip").forEach(
         c -> clips.add(List.of(((ArrangerClip) c).getName(), ((ArrangerClip) c).getStart(),
            ((ArrangerClip) c).getLength(), ((ArrangerClip) c).getSamplePath()))));
      assertEquals(2, clips.size());
      // The first clip points at the imported WAV. Equality with the last clip shows the
      // re-imported file gives the same name, start, length and sample path.
      assertEquals(take.getPath(), clips.getFirst().get(3));
      assertEquals(clips.getFirst(), clips.getLast());
   }

   @Test
   void aNoteClipReadsBackWithItsNotesAndABrokenFileFailsAsAnIOException() throws IOException
   {
      final MutableClip clip = new MutableClip(2.0, 6.0);
      clip.addNote(new NoteData(60, 0, 0.5, 1.0, 0.8));
      // The listener gets the outcome. A failure becomes an AssertionError, so it fails the test.
      new ClipFileWriter().writeNotes(clip, dir.toFile(), new CompletionListener()
      {
         @Override
         public void taskCompleted()
         {
         }

         @Override
         public void onFailure(final Exception error)
         {
            throw new AssertionError(error);
         }
      });
      // The name Notes is the one the writer uses in the given folder, with the writer's own
      // extension.
      final File file = dir.resolve("Notes." + ClipFileWriter.EXTENSION).toFile();

      final MutableClip read = ((NoteClipContent) ClipContent.read(new DataStream(file))).getClip();
      assertEquals(2.0, read.getStart());
      assertEquals(6.0, read.getEnd());
      final NoteData note = read.getNotes().getFirst();
      // Key 60 and start, duration and velocity of 0.5, 1.0 and 0.8. The constructor's second
      // argument is not checked.
      assertEquals(List.of(60, 0.5, 1.0, 0.8), List.of(note.getKey(), note.getStart(), note.getDuration(), note.getVelocity()));

      // Appends a line whose third field is not a number, and the read must fail with an
      // IOException.
      Files.writeString(file.toPath(), Files.readString(file.toPath()) + "61 0 x 1 1\n");
      assertThrows(IOException.class, () -> ClipContent.read(new DataStream(file)));
      // The whole file is replaced with text that is not a clip, and that must fail the same way.
      Files.writeString(file.toPath(), "not a clip\n");
      assertThrows(IOException.class, () -> ClipContent.read(new DataStream(file)));
   }
}
