/*
 * Writes small WAV files with javax.sound, optionally followed by a hand-built sampler chunk, and
 * reads them back through SampleReference2 from a DataStream, on a plain file or on an entry
 * inside a zip container. Checks the length, rate, root key and loop the reference reports. Checks
 * that a sample stored in a zip is located by file, offset and length within the container. Checks
 * that a placeholder made by create has no file, loop or root key, and that a file that is not
 * audio makes read throw IOException.
 */
package com.drarovan.flt.document.core.master;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.base.io.DataStream;
import com.drarovan.samplefile.SampleFileInfo;

/** A reference to a sample file: its format, and the root key and loop that a WAV file's sampler chunk gives. */
class SampleReferenceTest
{
   @TempDir
   Path dir;

   @Test
   void aWavFileGivesItsLengthRootKeyAndLoop() throws Exception
   {
      final File wav = dir.resolve("c4.wav").toFile();
      // 22050 frames at 44100 Hz is half a second; the chunk sets root key 60 and a loop over
      // frames 1000 to 1999.
      Files.write(wav.toPath(), withSamplerChunk(wave(44100, 22050), 60, 1000, 1999));

      final SampleReference2 ref = SampleReference2.read(new DataStream(wav));

      // The name is the file name without its .wav extension.
      assertEquals("c4", ref.getName());
      assertEquals(22050, ref.getFrameCount());
      assertEquals(0.5, ref.getLength(), 1e-9);
      assertEquals(44100.0, ref.getScaleFactor());
      assertEquals(60, ref.getRootKey());
      assertTrue(ref.hasLoop());
      // Loop points come back in seconds: frame 1000 over 44100 Hz.
      assertEquals(1000 / 44100.0, ref.getLoopStart(), 1e-9);
      // The end is reported one frame past the chunk's last loop frame: 1999 plus 1 gives 2000,
      // over 44100 Hz.
      assertEquals(2000 / 44100.0, ref.getLoopEnd(), 1e-9);
      assertEquals(wav, ref.getFile());
   }

   @Test
   void aSampleStoredInAContainerIsReadInPlace() throws Exception
   {
      final byte[] wav = wave(48000, 4800);
      final File container = dir.resolve("kit.zip").toFile();
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(container)))
      {
         // STORED keeps the WAV bytes uncompressed in the container, and the zip stream then needs
         // the size and CRC set on the entry before putNextEntry.
         zip.setMethod(ZipOutputStream.STORED);
         final CRC32 crc = new CRC32();
         crc.update(wav);
         final ZipEntry entry = new ZipEntry("kick.wav");
         entry.setSize(wav.length);
         entry.setCrc(crc.getValue());
         zip.putNextEntry(entry);
         zip.write(wav);
         zip.closeEntry();
      }

      final SampleReference2 ref = SampleReference2.read(new DataStream(container, "kick.wav"));
      final SampleFileInfo info = ref.getFileInfo();

      // 4800 frames at 48000 Hz gives 0.1 seconds.
      assertEquals(0.1, ref.getLength(), 1e-9);
      assertEquals(container, info.getFile());
      assertEquals(wav.length, info.getByteLength());
      final byte[] all = Files.readAllBytes(container.toPath());
      // The bytes at the reported offset and length in the container equal the WAV file, so the
      // sample is read in place.
      assertArrayEquals(wav, Arrays.copyOfRange(all, (int) info.getOffset(), (int) info.getOffset() + wav.length));
   }

   @Test
   void aPlaceholderHasNoAudioAndAFileThatIsNoAudioIsAnError() throws Exception
   {
      final SampleReference2 dummy = SampleReference2.create("dummy", "", 2.0, 48000, 2);
      // 2.0 seconds at 48000 frames per second gives 96000 frames.
      assertEquals(96000, dummy.getFrameCount());
      assertNull(dummy.getFile());
      assertFalse(dummy.hasLoop());
      assertEquals(-1, dummy.getRootKey());
      final File text = Files.writeString(dir.resolve("notes.wav"), "not audio").toFile();
      assertThrows(IOException.class, () -> SampleReference2.read(new DataStream(text)));
   }

   private static byte[] wave(final int rate, final int frames) throws IOException
   {
      final AudioFormat format = new AudioFormat(rate, 16, 1, true, false);
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Each 16-bit mono frame takes 2 bytes, so frames * 2 zero bytes give silence of the asked
      // length.
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[frames * 2]), format, frames),
         AudioFileFormat.Type.WAVE, out);
      return out.toByteArray();
   }

   private static byte[] withSamplerChunk(final byte[] wav, final int unityNote, final int loopStart, final int loopEnd)
   {
      // 8 bytes of chunk header plus a 60-byte body of fifteen little-endian ints.
      final ByteBuffer chunk = ByteBuffer.allocate(8 + 60).order(ByteOrder.LITTLE_ENDIAN);
      // The chunk id, then the body size of 60.
      chunk.putInt(0x6C706D73).putInt(60);
      // The unity note is the fourth body int, and the 1 in eighth place announces one loop
      // record.
      chunk.putInt(0).putInt(0).putInt(0).putInt(unityNote).putInt(0).putInt(0).putInt(0).putInt(1).putInt(0);
      // The loop record: id, type, start and end frame, fraction and play count.
      chunk.putInt(0).putInt(0).putInt(loopStart).putInt(loopEnd).putInt(0).putInt(0);
      final ByteBuffer all = ByteBuffer.allocate(wav.length + chunk.capacity()).order(ByteOrder.LITTLE_ENDIAN);
      all.put(wav).put(chunk.array());
      // The RIFF size at offset 4 covers everything after the first 8 bytes, so it is rewritten to
      // include the appended chunk.
      all.putInt(4, all.capacity() - 8);
      return all.array();
   }
}
