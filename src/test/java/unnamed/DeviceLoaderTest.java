/*
 * Checks how sample files become devices. DeviceLoader.convertAll turns streams into a sample
 * instrument, and DeviceReader.read rejects unreadable input with an IOException.
 * DeviceOperation.perform builds a module of a given kind from plain files. Real audio samples
 * come from the shared wav helper, which writes into a temporary folder.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Dropped sample files are made into a device that plays them, or into a module of the chosen kind. */
class DeviceLoaderTest {
   /**
    * JUnit gives each test a fresh temporary folder and deletes it afterwards, so names like
    * kick.wav never clash between tests.
    */
   @TempDir
   Path dir;

   /**
    * Writes a WAV file with the given name into the temporary folder through the shared test
    * helper and returns it.
    */
   private File sample(final String name) throws IOException {
      return com.drarovan.flt.app.AppTestBase.wav(dir, name);
   }

   @Test
   void aFileIsLoadedIntoAnInstrumentThatPlaysIt() throws IOException, DeviceNotFoundException {
      final DataStream kick = new DataStream(sample("kick.wav"));

      final ConversionResult result = new DeviceLoader(Modifier.DEFAULT).convertAll(new DataStream[] {kick});

      // The first converted item is expected to be the instrument.
      final SampleInstrumentDevice device = assertInstanceOf(SampleInstrumentDevice.class, result.getItems().getFirst());
      // The instrument keeps the exact stream it was given, and its resource is an audio clip slot
      // pointing at the same file.
      assertEquals(List.of(kick), device.getSamples());
      assertEquals(kick.getFile(), assertInstanceOf(AudioClipSlot.class, device.getResource()).getSampleReference().getFile());
      // The effect module in the last test is expected to report AUDIO_TO_AUDIO instead.
      assertEquals(SignalFlow.NOTE_TO_AUDIO, device.getSignalFlow());
   }

   @Test
   void noFileMakesTheDefaultInstrument() throws IOException, DeviceNotFoundException {
      // An empty array is valid input: it still yields an instrument, with no samples loaded.
      final ConversionResult result = new DeviceLoader(Modifier.DEFAULT).convertAll(new DataStream[0]);
      final SampleInstrumentDevice device = assertInstanceOf(SampleInstrumentDevice.class, result.getItems().getFirst());
      assertEquals(0, device.getSampleCount());
   }

   @Test
   void aMissingFileOrOneThatIsNoAudioIsAnError() throws IOException {
      // The path is only resolved and never written, so the file does not exist when read.
      final DataStream missing = new DataStream(dir.resolve("missing.wav").toFile());
      assertThrows(IOException.class, () -> DeviceReader.read(new DataStream[] {missing}, false));
      // A .wav name with plain-text content must also fail, so the extension alone is not enough
      // to pass.
      final DataStream text = new DataStream(Files.writeString(dir.resolve("text.wav"), "no audio").toFile());
      assertThrows(IOException.class, () -> DeviceReader.read(new DataStream[] {text}, false));
   }

   @Test
   void aSampleBecomesAModuleOfTheChosenKind() throws IOException {
      final File file = sample("loop.wav");

      // With SECONDARY, the built module is expected to be of the EFFECT kind.
      final DeviceResult effect = DeviceOperation.SECONDARY.perform(List.of(file));

      final SampleInstrumentDevice module = assertInstanceOf(SampleInstrumentDevice.class, effect.getDevice());
      assertSame(DeviceKinds.EFFECT, module.getKind());
      assertEquals(SignalFlow.AUDIO_TO_AUDIO, module.getSignalFlow());
      assertEquals(file, module.getSamples().getFirst().getFile());
      // getValue on the PRIMARY constant must return that same constant, checked by identity.
      assertTrue(DeviceOperation.PRIMARY.getValue() == DeviceOperation.PRIMARY);
   }
}
