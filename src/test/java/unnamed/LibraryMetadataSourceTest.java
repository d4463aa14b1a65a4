/*
 * Checks that a library metadata source started on a folder scans its audio files, reads their
 * metadata, and follows files as they are added or deleted. This also holds when the folder does
 * not yet exist at start. The tests build small AIFF files by hand so that durations are known
 * exactly. Each test calls start before any query, calls stop in finally, and polls with await for
 * changes the source picks up in the background.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.flt.library.metadata.master.AIFFMetadata;
import com.drarovan.flt.library.metadata.reader.AiffMetadataReader;

class LibraryMetadataSourceTest
{
   @TempDir
   Path dir;

   /**
    * Builds a 16-bit mono AIFF file at 48000 Hz holding the given number of silent frames.
    */
   private static byte[] aiff(final int frames) throws Exception
   {
      final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
      final java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
      out.writeBytes("FORM");
      // 4 bytes for the AIFF tag, 26 for COMM with its header, 16 for the SSND header with offset
      // and block size, and two bytes per frame.
      out.writeInt(4 + 26 + 16 + frames * 2);
      out.writeBytes("AIFF");
      out.writeBytes("COMM");
      out.writeInt(18);
      out.writeShort(1);
      out.writeInt(frames);
      out.writeShort(16);
      // The rate is written as an 80-bit extended float through the reader's own converter, so
      // writer and reader agree.
      out.write(AiffMetadataReader.toExtended(48000.0));
      out.writeBytes("SSND");
      out.writeInt(8 + frames * 2);
      out.writeInt(0);
      out.writeInt(0);
      out.write(new byte[frames * 2]);
      return bytes.toByteArray();
   }

   /**
    * Polls every 100 ms for up to 30 seconds, then asserts once more so that a timeout fails with
    * a message.
    */
   private static void await(final BooleanSupplier condition) throws InterruptedException
   {
      final long end = System.currentTimeMillis() + 30_000;
      while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
         Thread.sleep(100);
      assertTrue(condition.getAsBoolean(), "condition not reached in time");
   }

   @Test
   void scansTheLibraryAndFollowsItsChanges() throws Exception
   {
      final File drums = dir.resolve("Drums").toFile();
      assertTrue(drums.mkdir());
      final File kick = new File(drums, "kick.aif");
      Files.write(kick.toPath(), aiff(48000));
      // A non-audio file, which must not become an entry.
      Files.writeString(dir.resolve("notes.txt"), "not audio");

      final LibraryMetadataSource source = LibraryMetadataSource.forFolder(dir.toFile());
      source.start();
      try
      {
         // Waits for the first scan to settle before the entries are counted.
         source.waitUntilIdle();
         assertEquals(1, source.getEntries().size());
         // 48000 frames at 48000 Hz give 1.0 second.
         assertEquals(1.0, ((AIFFMetadata) source.getMetadata(kick)).getDuration(), 1e-9);

         final File snare = new File(drums, "snare.aif");
         Files.write(snare.toPath(), aiff(24000));
         await(() -> source.getMetadata(snare) != null);
         // 24000 frames at 48000 Hz give 0.5 second.
         assertEquals(0.5, ((AIFFMetadata) source.getMetadata(snare)).getDuration(), 1e-9);

         assertTrue(kick.delete());
         // Entries are keyed by absolute file, hence getAbsoluteFile.
         await(() -> !source.getEntries().containsKey(kick.getAbsoluteFile()));
         assertNull(source.getMetadata(kick));
      }
      finally
      {
         // Stopped in finally so the source ends even when an assertion fails.
         source.stop();
      }
   }

   /** A new data folder has no library yet: it is made at the start, and the files put into it are followed. */
   @Test
   void aLibraryFolderMissingAtTheStartIsMadeAndFollowed() throws Exception
   {
      // The folder is only resolved, not created; the source must create it on start.
      final File library = dir.resolve("Library").toFile();
      final LibraryMetadataSource source = LibraryMetadataSource.forFolder(library);
      source.start();
      try
      {
         final File kick = new File(library, "kick.aif");
         Files.write(kick.toPath(), aiff(48000));
         await(() -> source.getMetadata(kick) != null);
      }
      finally
      {
         source.stop();
      }
   }
}
