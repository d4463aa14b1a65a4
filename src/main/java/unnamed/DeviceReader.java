package unnamed;

import java.io.IOException;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.io.FileNames;
import com.drarovan.flt.document.core.master.device.Device;

/**
 * Reads a device from files: one sample file makes a sampler that plays it, a multisample or a sliced loop a sampler
 * that plays that; several sample files make a drum machine with a pad for each.
 */
public final class DeviceReader {
   private DeviceReader() {
   }

   /** The device that plays the files; {@code keepSettings} keeps the settings stored with the samples. */
   public static Device read(final DataStream[] files, final boolean keepSettings) throws IOException {
      if (files.length == 0) {
         throw new IOException("no file to read a device from");
      }
      if (files.length > 1) {
         return (Device) DrumMachineFactory.createDrumMachineWithSamples(files);
      }
      final SampleInstrumentDevice device = SampleInstrumentDevice.create();
      device.load(files[0], keepSettings);
      return device;
   }

   /** Whether the file alone makes a sampler: a multisample, an audio loop or another kind of audio file. */
   public static boolean makesSampler(final java.io.File file) {
      final String extension = FileNames.getExtension(file);
      return MultisampleFormat.getInstance().hasExtension(extension)
         || com.drarovan.flt.library.metadata.reader.MetadataReaders.collectDependencies.stream()
            .anyMatch(kind -> kind instanceof AudioFileType && kind.hasExtension(extension));
   }
}
