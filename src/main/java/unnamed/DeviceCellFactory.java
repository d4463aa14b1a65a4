package unnamed;

import com.drarovan.flt.widget.core.device.DeviceCell;

/** Makes the cells that device views show for the ports of devices. */
public final class DeviceCellFactory {
   private DeviceCellFactory() {
   }

   public static DeviceCell create(final CellSource source) {
      return new DeviceCell(source);
   }
}
