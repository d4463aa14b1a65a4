package unnamed;

import com.drarovan.flt.widget.core.device.DeviceType;

/** What a cell of a device view shows: the port of the kind of the device in the slot. */
public record CellSource(DeviceSlot slot, DeviceType type) {
}
