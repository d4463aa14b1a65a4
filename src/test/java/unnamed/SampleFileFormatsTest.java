/*
 * Writes the sample container formats and reads them back. A multisample with metadata, one
 * colored group and one zone is saved twice to the same file and loaded, checking metadata, group
 * color, zone settings, the sample bytes and that no extra files appear in the directory. A single
 * sample is saved and its zip is checked for the document and the sample entry. A sliced sample
 * with slicing settings and three slices is written and loaded, and a file that is not a zip must
 * fail in both loaders. The sample helper writes 2000 raw filler bytes, with no WAVE header, as
 * source.wav.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The sample file formats, written and read back: multisample, single sample and sliced sample containers. */
class SampleFileFormatsTest
{
   @TempDir
   Path dir;

   @Test
   void aMultisampleReadsBackWithItsGroupsAndZones() throws Exception
   {
      final File wav = sample();
      final MultisampleData written = new MultisampleData(
         new SampleMetadata("Piano", "ann", "Keys", "soft", "test", List.of("warm", "felt")));
      // The group goes into the slices list at index 0, which the zone refers to through
      // setGroup((byte) 0).
      written.getSlices().add(new NamedResource("Soft", PaintColor.rgb(10, 20, 30)));
      // Keys, velocity and group are set as Java bytes, so values above 127 would wrap when cast.
      final SampleEntry zone = new SampleEntry("c3.wav", CursorData.fromFile(wav), (byte) 60);
      zone.setGroup((byte) 0);
      zone.setLowKey((byte) 48);
      zone.setHighKey((byte) 72);
      zone.setVelocityLow((byte) 20);
      zone.setLoopMode(LoopMode2.PING_PONG);
      zone.setLoopStart(10);
      zone.setLoopStop(900);
      zone.setZoneLogic(ZoneLogic.ROUND_ROBIN);
      zone.setParameter(1, 0.25);
      written.getFiles().add(zone);

      final File file = dir.resolve("piano.multisample").toFile();
      MultisampleWriter.saveFile(written, file);
      // Saving a second time over the same file is expected to replace it, since the directory
      // listing later holds only the container and the source sample.
      MultisampleWriter.saveFile(written, file);
      final MultisampleData read = MultisampleReader.load(file);

      assertEquals("ann", read.getMetadata().getCreator());
      assertEquals(List.of("warm", "felt"), read.getMetadata().getKeywords());
      final NamedResource group = (NamedResource) read.getSlices().get(0);
      assertEquals("Soft", group.getName());
      // The rgb values 10, 20 and 30 come back as #0A141E, two uppercase hex digits per channel.
      assertEquals("#0A141E", group.getResource().getHex());
      final SampleEntry back = (SampleEntry) read.getFiles().get(0);
      assertEquals(48, back.getLowKey());
      assertEquals(72, back.getHighKey());
      assertEquals(20, back.getVelocityLow());
      assertEquals(LoopMode2.PING_PONG, back.getLoopMode());
      assertEquals(900, back.getLoopStop());
      assertEquals(ZoneLogic.ROUND_ROBIN, back.getZoneLogic());
      assertEquals(0.25, back.getParameter(1));
      // The zone's file is expected to yield exactly the bytes of the source sample.
      try (InputStream in = back.getFile().openStream())
      {
         assertArrayEquals(Files.readAllBytes(wav.toPath()), in.readAllBytes());
      }
      // Sorting the listing makes the comparison independent of the order the file system returns
      // names in.
      assertEquals(List.of("piano.multisample", "source.wav"), List.of(dir.toFile().list()).stream().sorted().toList());
   }

   @Test
   void aSingleSampleIsAContainerWithItsDocumentAndSample() throws Exception
   {
      final MultisampleEntry single = new MultisampleEntry(new SampleMetadata("Hit", "ann", "Drums", ""));
      single.setSampleFile(new SampleFileRef("hit.wav", CursorData.fromFile(sample())));
      final PlaybackSettings playback = new PlaybackSettings();
      // Playback with pitch settings is set before saving; afterwards only the zip's entries
      // singlesample.xml and hit.wav are checked.
      playback.setPitchSettings(new PitchSettings2());
      single.setPlayback(playback);

      final File file = dir.resolve("hit.singlesample").toFile();
      MultisampleSaver.save(single, file);

      try (ZipFile zip = new ZipFile(file))
      {
         assertTrue(zip.getEntry("singlesample.xml") != null);
         assertTrue(zip.getEntry("hit.wav") != null);
      }
   }

   @Test
   void aSlicedSampleReadsBackWithItsSlicing() throws Exception
   {
      final MappingContext written = new MappingContext(new SampleMetadata("Loop", "ann", "Loops", ""));
      written.setHandler(new SampleFileRef("loop.wav", CursorData.fromFile(sample())));
      final SlicingSettings slicing = new SlicingSettings();
      // Each of the four slicing settings set here is compared after reading back.
      slicing.setAlgorithm(SliceAlgorithm.BEAT_DIVISION);
      slicing.setSensitivity(SliceDurationMode.LOOP_FORWARD);
      slicing.setFilter(BeatSplitRate.EIGHT);
      slicing.setGranularity(SliceAssignMode.KEY_WHITE);
      written.setType(slicing);
      final PlaybackSettings playback = new PlaybackSettings();
      playback.setPitchSettings(new PitchSettings2());
      written.setKind(playback);
      final List<SampleRegion> slices = new ArrayList<>();
      // Slice i sits at position i * 0.5, only slice 1 is enabled, and parameter 2 holds i * 0.1,
      // so slice 2 reads back 0.2 within the tolerance.
      for (int i = 0; i < 3; i++)
      {
         final SampleRegion slice = new SampleRegion();
         slice.setPosition(i * 0.5);
         slice.setEnabled(i == 1);
         final ParameterSet parameters = new ParameterSet();
         parameters.setParameter(2, i * 0.1);
         slice.setSampleRef(parameters);
         slices.add(slice);
      }
      written.setItems(slices);

      final File file = dir.resolve("loop.bwslices").toFile();
      // The extra numbers 44100, 120, 0 and 1.5 are not checked after reading back.
      MultisampleWriter2.writeMultisample(written, file, 44100, 120, 0, 1.5);
      final MappingContext read = MultisampleLoader.load(file);

      assertEquals(SliceAlgorithm.BEAT_DIVISION, read.getType().getAlgorithm());
      assertEquals(SliceDurationMode.LOOP_FORWARD, read.getType().getSensitivity());
      assertEquals(BeatSplitRate.EIGHT, read.getType().getFilter());
      assertEquals(SliceAssignMode.KEY_WHITE, read.getType().getGranularity());
      assertEquals(3, read.getItems().size());
      final SampleRegion second = (SampleRegion) read.getItems().get(1);
      assertTrue(second.isEnabled());
      assertEquals(0.5, second.getPosition());
      assertEquals(0.2, ((SampleRegion) read.getItems().get(2)).getSampleRef().getParameter(2), 1e-9);
   }

   @Test
   void aFileThatIsNoContainerGivesTheFormatsError() throws Exception
   {
      final File bad = Files.writeString(dir.resolve("bad.multisample"), "not a zip").toFile();
      // The multisample reader's error message is checked to mention multisample.xml, while the
      // sliced sample loader only has to throw IOException.
      final IOException e = assertThrows(IOException.class, () -> MultisampleReader.load(bad));
      assertTrue(e.getMessage().contains("multisample.xml"), e.getMessage());
      assertThrows(IOException.class, () -> MultisampleLoader.load(bad));
   }

   private File sample() throws IOException
   {
      final byte[] data = new byte[2000];
      for (int i = 0; i < data.length; i++)
         data[i] = (byte) (i * 7);
      // The file is always named source.wav, so each call overwrites the same file in the
      // temporary directory.
      return Files.write(dir.resolve("source.wav"), data).toFile();
   }
}
