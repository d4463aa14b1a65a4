/*
 * Round-trips a multisample instrument through a file and checks an even split of key ranges with
 * undo. The wav helper writes a short 16-bit mono WAVE file into the JUnit temporary directory,
 * which each test turns into a sample reference. The first test builds one group and one zone,
 * saves it after registering the format, reads it back and compares names, ranges, root key, loop
 * start and frame count. The second adds four full-range zones, splits the keyboard evenly among
 * them and undoes the split.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.SampleReference2;

/** A multisample exported and imported again, and its zones' ranges distributed. */
class MultisampleInstrumentTest
{
   @TempDir
   Path dir;

   @Test
   void anExportedMultisampleImportsWithItsGroupsAndZones() throws Exception
   {
      final SampleReference2 sample = SampleReference2.of(new DataStream(wav("c3.wav")));
      final MultisampleInstrument written = MultisampleInstrument.create();
      written.setName("Piano");
      written.setCreator("ann");
      written.addZoneGroup(ZoneGroup.create("Soft", PaintColor.rgb(10, 20, 30)));
      // The read-back checks expect 60 as the root key, 48 and 72 as the key range and 20 as the
      // lowest velocity of this zone.
      written.addSampleZone("c3", sample, 60, 48, 72, 20, 127, LoopMode.OFF, 0, 1000, 100, 900);
      written.getZone(0).setGroup(written.getZoneGroup(0));
      final File file = dir.resolve("piano.multisample").toFile();
      FileMetadata.register(MultisampleFormat.getInstance());

      written.saveToFile(file.getPath());
      final MultisampleInstrument read = MultisampleInstrument.fromFile(new DataStream(file), false);

      // The read name is only checked to start with the file's base name, piano, not to equal the
      // written name Piano.
      assertTrue(read.getName().startsWith("piano"), read.getName());
      assertEquals("ann", read.getCreator());
      assertEquals(1, read.getZoneGroupCount());
      assertEquals("Soft", read.getZoneGroup(0).getName());
      assertEquals(1, read.getZoneCount());
      final MultisampleZone zone = read.getZone(0);
      assertEquals(read.getZoneGroup(0), zone.getGroup());
      assertEquals(48, zone.getKeyLow());
      assertEquals(72, zone.getKeyHigh());
      assertEquals(20, zone.getVelocityLow());
      assertEquals(60, zone.getSampleSettings().getRootKey());
      // Loop start comes back as a floating-point value and is compared with a tolerance.
      assertEquals(0.1, zone.getSampleSettings().getLoopStart(), 1e-9);
      // 1000 frames matches the frame count the wav helper gave its audio stream.
      assertEquals(1000, zone.getSample().getFrameCount());
      assertTrue(read.isConsistent());
   }

   @Test
   void distributingKeysEquallySplitsTheKeyboardAndCanBeUndone() throws Exception
   {
      final SampleReference2 sample = SampleReference2.of(new DataStream(wav("hit.wav")));
      final MultisampleInstrument instrument = MultisampleInstrument.create();
      for (int i = 0; i < 4; i++)
         instrument.addSampleZone("hit", sample, 60, 0, 127, 1, 127, LoopMode.OFF, 0, 1000, 0, 1000);
      final List<SampleZone> zones = new ArrayList<>(instrument.getZones());

      instrument.distributeKeysEqually(zones);

      // Each row is low key, high key and root key; the four ranges 0 to 30, 31 to 62, 63 to 94
      // and 95 to 127 cover the whole keyboard with no gap or overlap.
      final int[][] expected = {{0, 30, 15}, {31, 62, 46}, {63, 94, 78}, {95, 127, 110}};
      for (int i = 0; i < 4; i++)
      {
         final MultisampleZone zone = instrument.getZone(i);
         assertEquals(expected[i][0], zone.getKeyLow());
         assertEquals(expected[i][1], zone.getKeyHigh());
         assertEquals(expected[i][2], zone.getSampleSettings().getRootKey());
      }
      // undo returns true and restores the zones as added, with the last zone back at key 0 and
      // root key 60; the first zone still has no group since none was set.
      assertTrue(instrument.undo());
      assertEquals(0, instrument.getZone(3).getKeyLow());
      assertEquals(60, instrument.getZone(3).getSampleSettings().getRootKey());
      assertNull(instrument.getZone(0).getGroup());
   }

   private File wav(final String name) throws Exception
   {
      // 44100 Hz, 16-bit, one channel, signed and little-endian: the 2000 bytes make the 1000
      // two-byte frames passed to the stream.
      final AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
      final byte[] data = new byte[2000];
      // The bytes are only a filler pattern, i times 7 cut to a byte.
      for (int i = 0; i < data.length; i++)
         data[i] = (byte) (i * 7);
      final File file = dir.resolve(name).toFile();
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, 1000), AudioFileFormat.Type.WAVE,
         file);
      return file;
   }
}
