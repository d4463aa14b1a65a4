/*
 * Imports impulse files with app.importImpulseFiles and checks what lands in
 * app.getImpulseDirectory(). Every import goes through importImpulses, which expects one task and
 * polls it for up to about 5 s until it is FINISHED, so imports run one after another. A folder is
 * copied under its own name with its subfolders, and only its audio files are kept. A single file
 * goes to the top, and a later import of the same name becomes "Hall 2.wav". A file chosen twice
 * in one call is copied once, and a missing file gives one message naming it.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import unnamed.BaseTask;

/** Impulse files imported run as tasks (ImportImpulseFilesTask) that copy them into the library's impulse folder. */
class ImportImpulseFilesTest extends AppTestBase
{
   @Test
   void aFolderOfImpulsesIsCopiedIntoTheLibrarysImpulseFolder() throws Exception
   {
      final Path irs = Files.createDirectories(dir.resolve("IRs/Rooms"));
      // These bytes are compared with the copy's, so the file must be copied unchanged.
      final byte[] hall = {82, 73, 70, 70, 1, 2, 3};
      Files.write(dir.resolve("IRs/Hall.wav"), hall);
      // The extension is upper case and the file is still expected to be copied.
      Files.write(irs.resolve("Plate.AIFF"), new byte[] {4, 5});
      Files.writeString(dir.resolve("IRs/readme.txt"), "not audio");

      importImpulses(dir.resolve("IRs").toFile());
      // Imported alone, Hall.wav lands at the top as Hall.wav; the repeat below finds that name
      // taken and becomes "Hall 2.wav".
      importImpulses(dir.resolve("IRs/Hall.wav").toFile());
      importImpulses(dir.resolve("IRs/Hall.wav").toFile());

      final File target = app.getImpulseDirectory();
      assertArrayEquals(hall, Files.readAllBytes(new File(target, "IRs/Hall.wav").toPath()));
      assertTrue(new File(target, "IRs/Rooms/Plate.AIFF").isFile());
      assertFalse(new File(target, "IRs/readme.txt").exists());
      assertTrue(new File(target, "Hall.wav").isFile());
      assertTrue(new File(target, "Hall 2.wav").isFile());
      assertTrue(app.getShownMessages().isEmpty());
   }

   @Test
   void aFileChosenTwiceIsImportedOnceAndAMissingFileIsReported() throws Exception
   {
      final File hall = Files.write(dir.resolve("Hall.wav"), new byte[] {1, 2}).toFile();
      importImpulses(hall, hall, dir.resolve("Gone.wav").toFile());

      assertTrue(new File(app.getImpulseDirectory(), "Hall.wav").isFile());
      // The duplicate within one call is dropped rather than copied under a new name.
      assertFalse(new File(app.getImpulseDirectory(), "Hall 2.wav").exists());
      assertEquals(1, app.getShownMessages().size());
      assertTrue(app.getShownMessages().getFirst().contains("Gone.wav"));
   }

   private void importImpulses(final File... sources) throws InterruptedException
   {
      final AtomicReference<List<BaseTask>> tasks = new AtomicReference<>();
      app.syncExec(() -> tasks.set(app.importImpulseFiles(List.of(sources))));
      // All files of one call share a single task.
      assertEquals(1, tasks.get().size());
      // 500 checks 10 ms apart give the task about 5 s to finish.
      for(int i = 0; i < 500 && tasks.get().getFirst().getState() != BaseTask.State.FINISHED; i++)
         Thread.sleep(10);
      assertEquals(BaseTask.State.FINISHED, tasks.get().getFirst().getState());
   }
}
