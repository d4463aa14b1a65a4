/*
 * Makes a one-second mono AIFF in a temporary folder and wraps it in a SlicedSampleResource2 with
 * explicit settings. One test saves it as a loop file, then reads it back twice: as a generic
 * mapping through MultisampleLoader and as a resource through loadFromFile. The other edits found
 * slices by hand and slices again, checking which edits survive. Slice positions are compared
 * after rounding to three decimals, since they come out of sample-frame arithmetic.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.base.io.FileLocation;
import com.drarovan.flt.document.core.master.SampleReference2;

/** A sliced sample saved as a loop file and loaded again; its slices edited by hand. */
class SlicedSampleResourceTest
{
   @TempDir
   Path dir;

   @Test
   void aSavedSlicedSampleLoadsWithItsSlicesAndSettings() throws Exception
   {
      final SampleReference2 sample = SampleReference2.create(new FileLocation(aiff("break.aif")));
      // The values asserted after reloading come from here: root key 48, fine tune 0.25, keytrack
      // 0.5, pitch tracking on, slicing start key 40, manual mode, pitch-segment sensitivity 0.6
      // and split rate EIGHTH.
      final SlicedSampleResource2 written = SlicedSampleResource2.fromSampleSettings(sample, (byte) 48, 0.25, 0.5,
         -3.0, false, true, 0.0, 0.0, 1.0, SlicingMode.MANUAL, (byte) 40, SliceDuration.SLICE_END,
         SliceAssignmentMode.KEY_CHROMATIC, 0.8, 0.6, (byte) 8, SplitRate.EIGHTH);
      // The slices are inserted out of order, and the resource keeps them sorted by position.
      written.insertManualSlice(0.5);
      written.insertManualSlice(0.25);
      assertEquals(List.of(0.25, 0.5), positions(written));
      final File file = dir.resolve("break.drloop").toFile();

      written.saveSlicedSample(file.getPath());

      // MultisampleLoader sees the saved file as a generic mapping. Its two slices are its items,
      // the root key sits under the pitch settings, and manual slicing shows as
      // SliceAlgorithm.MANUAL.
      final MappingContext info = MultisampleLoader.load(file);
      assertEquals(2, info.getItems().size());
      assertEquals(48, info.getKind().getPitchSettings().getRootKey());
      assertEquals(SliceAlgorithm.MANUAL, info.getType().getAlgorithm());

      // loadFromFile returns a more general type, so assertInstanceOf both checks the class and
      // casts.
      final SlicedSampleResource2 read = assertInstanceOf(SlicedSampleResource2.class,
         SlicedSampleResource2.loadFromFile(new FileLocation(file)));
      assertEquals(List.of(0.25, 0.5), positions(read));
      // Slices inserted by hand come back still flagged as manual.
      assertTrue(read.getSlice(0).isManual());
      assertEquals(48, read.getRootKey());
      assertEquals(0.25, read.getFineTune(), 1e-9);
      assertEquals(0.5, read.getKeytrack(), 1e-9);
      assertTrue(read.isPitchTracking());
      assertEquals(40, read.getSlicingStartKey());
      assertEquals(SlicingMode.MANUAL, read.getSlicingMode());
      assertEquals(SplitRate.EIGHTH, read.getSlicingSplitRate());
      assertEquals(0.6, read.getSlicingPitchSegmentSensitivity(), 1e-9);
   }

   @Test
   void aRemovedFoundSliceStaysAwayWhenTheSampleIsSlicedAgain() throws Exception
   {
      final SampleReference2 sample = SampleReference2.create(new FileLocation(aiff("loop.aif")));
      final SlicedSampleResource2 resource = SlicedSampleResource2.fromSampleSettings(sample, (byte) 60, 0.0, 1.0,
         0.0, false, false, 0.0, 0.0, 1.0, SlicingMode.EQUAL_DIVISION, (byte) 36, SliceDuration.SLICE_END,
         SliceAssignmentMode.KEY_CHROMATIC, 0.5, 0.5, (byte) 4, SplitRate.EIGHTH);
      // With equal division, slicing the one-second sample gives four slices a quarter second
      // apart, as asserted next.
      resource.refresh(false);
      assertEquals(List.of(0.0, 0.25, 0.5, 0.75), positions(resource));

      // Removing the slice at 0.25 and moving the one at 0.0 to 0.6 leaves 0.5, 0.6 and 0.75. The
      // moved slice becomes manual.
      resource.removeSlice(resource.getSlice(1));
      resource.moveSlice(resource.getSlice(0), 0.6);
      assertEquals(List.of(0.5, 0.6, 0.75), positions(resource));
      assertTrue(resource.getSlice(1).isManual());

      // Slicing again brings back a slice at 0.0, because the moved slice left that spot empty.
      // The removed 0.25 stays gone and the manual 0.6 is kept.
      resource.refresh(false);
      assertEquals(List.of(0.0, 0.5, 0.6, 0.75), positions(resource));
   }

   private static List<Double> positions(final SlicedSampleResource2 resource)
   {
      // Rounds each position to three decimals, for example 0.2500001 to 0.25, so that exact list
      // equality works.
      return resource.getSlicePositions().stream().map(slice -> Math.round(slice.getPosition() * 1000) / 1000.0)
         .toList();
   }

   private File aiff(final String name) throws Exception
   {
      // 44100 Hz, 16-bit, mono, signed, big-endian: 88200 bytes at 2 bytes per frame are 44100
      // frames, one second.
      final AudioFormat format = new AudioFormat(44100, 16, 1, true, true);
      final byte[] data = new byte[88200];
      for (int i = 0; i < data.length; i++)
         data[i] = (byte) (i * 7);
      final File file = dir.resolve(name).toFile();
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, data.length / 2),
         AudioFileFormat.Type.AIFF, file);
      return file;
   }
}
