package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipContent;
import com.drarovan.flt.document.core.iface.clipboard.clip.DescribedClip;
import com.drarovan.flt.document.core.iface.clipboard.clip.NoteClipContent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ArrangerClip;
import unnamed.ClipFileWriter;
import unnamed.MutableClip;
import unnamed.NoteData;

/** Copied clips pasted into a folder are written there as clip files, which read back as what they hold. */
class ClipboardToFilesTest extends AppTestBase
{
   @Test
   void aCopiedClipPastedIntoAFolderReadsBackFromItsFile() throws Exception
   {
      final File folder = Files.createDirectory(dir.resolve("clips")).toFile();
      final File answers = Files.writeString(dir.resolve("answers"), folder + "\n").toFile();
      System.setProperty("fileDialogAnswers", answers.getPath());
      try
      {
         app.syncExec(() -> {
            app.newProject("Draft");
            final ArrangerClip clip = new ArrangerClip(4.0, 8.0);
            clip.setName("Take");
            app.getSelections().getClipSelection().set(List.of(clip));
            assertTrue(app.invokeAction("copy"));
            assertTrue(app.invokeAction("paste_into_folder"));
         });
         final File written = new File(folder, "Take." + ClipFileWriter.EXTENSION);
         for (int i = 0; i < 100 && !written.isFile(); i++)
            Thread.sleep(50);
         final DescribedClip read = (DescribedClip) ClipContent.read(new DataStream(written));
         assertEquals("sample", read.getKind());
         assertEquals("4.0", read.getHeader().getProperty("start"));
         assertEquals("12.0", read.getHeader().getProperty("end"));
      }
      finally
      {
         System.clearProperty("fileDialogAnswers");
      }
   }

   @Test
   void aNoteClipReadsBackWithItsNotesAndABrokenFileFailsAsAnIOException() throws IOException
   {
      final MutableClip clip = new MutableClip(2.0, 6.0);
      clip.addNote(new NoteData(60, 0, 0.5, 1.0, 0.8));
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
      final File file = dir.resolve("Notes." + ClipFileWriter.EXTENSION).toFile();

      final MutableClip read = ((NoteClipContent) ClipContent.read(new DataStream(file))).getClip();
      assertEquals(2.0, read.getStart());
      assertEquals(6.0, read.getEnd());
      final NoteData note = read.getNotes().getFirst();
      assertEquals(List.of(60, 0.5, 1.0, 0.8), List.of(note.getKey(), note.getStart(), note.getDuration(), note.getVelocity()));

      Files.writeString(file.toPath(), Files.readString(file.toPath()) + "61 0 x 1 1\n");
      assertThrows(IOException.class, () -> ClipContent.read(new DataStream(file)));
      Files.writeString(file.toPath(), "not a clip\n");
      assertThrows(IOException.class, () -> ClipContent.read(new DataStream(file)));
   }
}
