package unnamed;

import java.io.IOException;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.DeviceModel;

/**
 * Makes a module of the kind (instrument, effect, mixer input) that plays the sample of a dropped file; the first
 * option of its group, chosen when no modifier is held.
 */
class PrimaryDeviceOperation extends DeviceOperation {
   private final DeviceKinds kind;

   PrimaryDeviceOperation(final DeviceKinds kind) {
      this(null, kind);
   }

   PrimaryDeviceOperation(final Modifier modifier, final DeviceKinds kind) {
      super(modifier);
      assert Checks.check(kind != null);
      this.kind = kind;
   }

   @Override
   public String toString() {
      return kind.getName();
   }

   @Override
   public DeviceModel read(final DataStream in) throws IOException {
      final SampleInstrumentDevice device = SampleInstrumentDevice.create(kind);
      device.addSample(in);
      return device;
   }
}
