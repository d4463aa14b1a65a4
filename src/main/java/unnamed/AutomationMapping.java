package unnamed;

import com.drarovan.flt.document.core.master.device.CurveSection;
import com.drarovan.flt.document.core.master.device.DeviceModel;

/**
 * A captured modulation of a device being captured by a {@link ComponentKey} (e.g. converted): as
 * {@link ModulationData}, with the device it was captured from.
 */
public class AutomationMapping extends ModulationData {
   private final DeviceModel device;

   private AutomationMapping(final CurveSection section, final DeviceModel device) {
      super(section);
      this.device = device;
   }

   public static AutomationMapping create(final CurveSection section, final ComponentKey visitor) {
      return new AutomationMapping(section, visitor.getDevice());
   }
}
