package unnamed;

import java.io.File;
import java.io.IOException;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceModel;
import com.drarovan.flt.document.core.master.device.SamplerDevices;

/**
 * Imports an audio file onto the track that a slice-to-sampler action made: a sampler that plays the file goes at the
 * end of the track's device chain. When that fails the track stays as it is and the failure is kept, localized.
 */
public class FileImporter implements Runnable
{
   private final SliceToSamplerAction action;
   private final Localizer localizer;
   private final File file;
   private String failure;

   public FileImporter(final SliceToSamplerAction action, final Localizer localizer, final File file)
   {
      this.action = java.util.Objects.requireNonNull(action);
      this.localizer = java.util.Objects.requireNonNull(localizer);
      this.file = java.util.Objects.requireNonNull(file);
   }

   @Override
   public void run()
   {
      try
      {
         final DeviceModel device = SamplerDevices.createSamplerForSample(SampleReference2.read(DataStream.parse(file.getPath())),
            false);
         action.sliceDevice = device;
         final ChangeEvent track = action.instrumentTrack;
         final DeviceChain chain = track == null ? null : track.getDeviceChain();
         if (chain != null && device instanceof final Device inserted)
            chain.insertDevice(inserted, chain.getDeviceCount());
         failure = null;
      }
      catch (final IOException e)
      {
         failure = localizer.localize("import.failed", false, file.getName(), e.getMessage());
         Checks.logger.warning(failure);
      }
   }
}
