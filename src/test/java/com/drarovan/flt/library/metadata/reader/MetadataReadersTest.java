/*
 * Checks MetadataReaders on files written to a temporary folder: an AIFF file built in memory, an
 * ADTS AAC stream, and an audio loop archive holding XML descriptions and an AIFF file. It also
 * checks that a result is reused until the primary reader is refreshed, and that cut, unreadable
 * or unknown files raise CouldNotReadMetadataException. The aiff helper supplies the bytes for
 * several tests.
 */
package com.drarovan.flt.library.metadata.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.flt.library.metadata.master.AIFFMetadata;
import com.drarovan.flt.library.metadata.master.AIFFMetadataInfo;
import com.drarovan.flt.library.metadata.master.AacMetadata;
import com.drarovan.flt.library.metadata.master.AudioloopMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

class MetadataReadersTest
{
   @TempDir
   Path dir;

   /** An AIFF file of 44100 frames of 16-bit stereo at 44.1 kHz, named "Kick" with a comment. */
   static byte[] aiff(final int frames) throws IOException
   {
      // The chunks are written first so their total size is known for the FORM header that
      // follows.
      final ByteArrayOutputStream chunks = new ByteArrayOutputStream();
      final DataOutputStream out = new DataOutputStream(chunks);
      out.writeBytes("COMM");
      // A COMM size of 18 is 2 bytes of channel count, 4 of frame count, 2 of sample size, and 10
      // of sample rate from toExtended.
      out.writeInt(18);
      out.writeShort(2);
      out.writeInt(frames);
      out.writeShort(16);
      out.write(AiffMetadataReader.toExtended(44100.0));
      out.writeBytes("NAME");
      out.writeInt(4);
      out.writeBytes("Kick");
      out.writeBytes("ANNO");
      // The ANNO text is 5 bytes, an odd length, so a zero pad byte follows to keep the next chunk
      // at an even offset as IFF requires; "Kick" is even and needs none.
      out.writeInt(5);
      out.writeBytes("dry!!");
      out.writeByte(0);
      out.writeBytes("SSND");
      // The SSND size is the 8 bytes of offset and block size plus 4 bytes per frame (2 channels
      // of 16 bits); the samples are all zeros.
      out.writeInt(8 + frames * 4);
      out.writeInt(0);
      out.writeInt(0);
      out.write(new byte[frames * 4]);
      final ByteArrayOutputStream file = new ByteArrayOutputStream();
      final DataOutputStream form = new DataOutputStream(file);
      form.writeBytes("FORM");
      // The FORM size counts the 4-byte "AIFF" type plus every chunk, but not the 8-byte FORM
      // header itself.
      form.writeInt(4 + chunks.size());
      form.writeBytes("AIFF");
      form.write(chunks.toByteArray());
      return file.toByteArray();
   }

   private File write(final String name, final byte[] bytes) throws IOException
   {
      final File file = dir.resolve(name).toFile();
      Files.write(file.toPath(), bytes);
      return file;
   }

   @Test
   void readsAiff() throws Exception
   {
      final AIFFMetadata metadata = MetadataReaders.getInstance().read(write("kick.aif", aiff(44100)));
      assertEquals("AIFF", metadata.getFormatName());
      assertEquals("PCM", metadata.getCodecName());
      assertEquals("Kick", metadata.getTitle());
      assertEquals("dry!!", metadata.getComment());
      assertEquals(2, metadata.getChannelCount());
      assertEquals(16, metadata.getBitsPerSample());
      assertEquals(44100.0, metadata.getSampleRate(), 1e-9);
      // 44100 frames at 44100 Hz give 1.0 s, the bit rate is 44100 × 2 × 16 = 1411200, and a block
      // is 2 channels × 2 bytes = 4.
      assertEquals(1.0, metadata.getDuration(), 1e-9);
      assertEquals(44100 * 2 * 16, metadata.getBitRate());
      assertEquals(4, metadata.getBlockSize());

      // getMediaMetadata gives a separate AIFFMetadata with the same values, and the schema's
      // channel_count descriptor also reads 2 from it.
      final AIFFMetadata copy = (AIFFMetadata) metadata.getMediaMetadata();
      assertNotSame(metadata, copy);
      assertEquals("Kick", copy.getTitle());
      assertEquals(44100.0, copy.getSampleRate(), 1e-9);
      assertEquals(2, ((unnamed.AttributeDescriptor) AIFFMetadataInfo.INSTANCE.getMember("channel_count")).getValue(copy));
   }

   @Test
   void readsAdtsAac() throws Exception
   {
      final ByteArrayOutputStream stream = new ByteArrayOutputStream();
      final int frameLength = 100;
      // Each of the 43 frames is 100 bytes: a 7-byte header and 93 zero bytes. The header splits
      // the 13-bit frame length, putting 100 >> 3 = 12 in the fifth byte and (100 & 7) << 5 = 128
      // in the top bits of the sixth.
      for (int i = 0; i < 43; ++i)
      {
         // AAC LC, 44.1 kHz (index 4), 2 channels, no CRC, one raw data block
         stream.write(new byte[] { (byte) 0xFF, (byte) 0xF1, (byte) (1 << 6 | 4 << 2), (byte) (2 << 6),
            (byte) (frameLength >> 3), (byte) ((frameLength & 7) << 5 | 0x1F), (byte) 0xFC });
         stream.write(new byte[frameLength - 7]);
      }
      final AacMetadata metadata = MetadataReaders.getDefault().read(write("pad.aac", stream.toByteArray()));
      assertEquals("ADTS", metadata.getFormatName());
      assertEquals("AAC LC", metadata.getCodecName());
      assertEquals(2, metadata.getChannelCount());
      assertEquals(44100.0, metadata.getSampleRate(), 1e-9);
      // An AAC frame holds 1024 samples, so 43 frames at 44.1 kHz last 44032/44100 ≈ 0.9985 s; 43
      // × 100 × 8 = 34400 bits over that time round to a bit rate of about 34453.
      assertEquals(43 * 1024 / 44100.0, metadata.getDuration(), 1e-9);
      assertEquals(Math.round(43 * frameLength * 8 / (43 * 1024 / 44100.0)), metadata.getBitRate());
   }

   @Test
   void readsAudioLoop() throws Exception
   {
      final File file = dir.resolve("beat.drloop").toFile();
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
      {
         zip.putNextEntry(new ZipEntry("metainfo.xml"));
         zip.write(("<MetaInformation>"
            + "<Attribute id=\"Document:Creator\" value=\"Ada\"/>"
            + "<Attribute id=\"Document:Category\" value=\"Drums\"/>"
            + "<Attribute id=\"Document:Keywords\" value=\"dry punchy\"/>"
            + "<Attribute id=\"AudioLoop:AudioFile\" value=\"beat.aif\"/>"
            + "<Attribute id=\"Media:Tempo\" value=\"120.0\"/>"
            + "<Attribute id=\"Media:TimeSignatureNumerator\" value=\"3\"/>"
            + "<Attribute id=\"Media:TimeSignatureDenominator\" value=\"4\"/>"
            + "</MetaInformation>").getBytes(StandardCharsets.UTF_8));
         zip.putNextEntry(new ZipEntry("audioslices.xml"));
         // The 88200 samples span 4 beats, and the two slices cover 0 to 44100 and 44100 to 88200,
         // so their end is 88200.
         zip.write(("<AudioLoopSlices sampleLength=\"88200\" ppqLength=\"4.0\">"
            + "<AudioLoopSlice ppqPosition=\"0\" ppqLength=\"2\" sourceOffset=\"0\" sourceLength=\"44100\"/>"
            + "<AudioLoopSlice ppqPosition=\"2\" ppqLength=\"2\" sourceOffset=\"44100\" sourceLength=\"44100\"/>"
            + "</AudioLoopSlices>").getBytes(StandardCharsets.UTF_8));
         zip.putNextEntry(new ZipEntry("beat.aif"));
         zip.write(aiff(88200));
      }
      final AudioloopMetadata metadata = MetadataReaders.getDefault().read(file);
      assertEquals("beat.aif", metadata.getFileName());
      assertEquals(120.0, metadata.getTempo(), 1e-9);
      assertEquals(4, metadata.getBeatCount());
      assertEquals(3, metadata.getTimesignatureNumerator());
      assertEquals(4, metadata.getTimesignatureDenominator());
      assertEquals("Drums", metadata.getCategory());
      assertEquals("Ada", metadata.getCreator());
      assertEquals("dry punchy", metadata.getKeywords());
      // Both 4 beats at 120 per minute and 88200 frames at 44.1 kHz come to 2.0 s.
      assertEquals(2.0, metadata.getDuration(), 1e-9);
      assertEquals(2, metadata.getSlices().size());
      assertEquals(88200.0, metadata.getSlices().getEnd(), 1e-9);
   }

   @Test
   void keepsWhatItReadUntilRefreshed() throws Exception
   {
      final File file = write("snare.aif", aiff(100));
      final Object first = MetadataReaders.getInstance().read(file);
      // A second read of the unchanged file returns the same object; after the primary reader is
      // refreshed, a new one is read.
      assertSame(first, MetadataReaders.getInstance().read(file));
      MetadataReaders.getPrimaryReader().refresh();
      assertNotSame(first, MetadataReaders.getInstance().read(file));
   }

   @Test
   void corruptFileGivesException() throws Exception
   {
      // Cut to 20 bytes, the file ends after the FORM header and the COMM chunk's type and size,
      // before its body.
      final byte[] cut = java.util.Arrays.copyOf(aiff(10), 20);
      assertThrows(CouldNotReadMetadataException.class, () -> MetadataReaders.getInstance().read(write("cut.aif", cut)));
      // Eight bytes with no ADTS sync, an archive of only 'P', 'K', 0, and an unknown extension
      // each give the same exception type.
      assertThrows(CouldNotReadMetadataException.class,
         () -> MetadataReaders.getInstance().read(write("noise.aac", new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 })));
      assertThrows(CouldNotReadMetadataException.class,
         () -> MetadataReaders.getInstance().read(write("broken.drloop", new byte[] { 'P', 'K', 0 })));
      assertThrows(CouldNotReadMetadataException.class,
         () -> MetadataReaders.getInstance().read(write("unknown.xyz", new byte[] { 0 })));
   }
}
