package unnamed;

import java.io.IOException;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.Device;

/** Reads a device from files: sample files make an instrument that plays them. */
public final class DeviceReader {
   private DeviceReader() {
   }

   /**
    * The instrument that plays the samples of the files, in their order; {@code keepSettings} keeps the settings
    * stored with the samples.
    */
   public static Device read(final DataStream[] files, final boolean keepSettings) throws IOException {
      if (files.length == 0) {
         throw new IOException("no file to read a device from");
      }
      final SampleInstrumentDevice device = SampleInstrumentDevice.create();
      device.setKeepSettings(keepSettings);
      for (final DataStream file : files) {
         device.addSample(file);
      }
      return device;
   }
}
