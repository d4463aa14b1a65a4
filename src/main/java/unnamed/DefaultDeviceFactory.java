package unnamed;

import com.drarovan.flt.document.core.master.device.Device;

/** Makes the device that is inserted when no file says which: an instrument with no sample yet. */
public final class DefaultDeviceFactory {
   private DefaultDeviceFactory() {
   }

   public static Device create() {
      return SampleInstrumentDevice.create();
   }
}
