package unnamed;

/** What an element of a device view shows: the row of the device in the slot. */
public record ElementSource(DeviceSlot slot, int row) {
}
