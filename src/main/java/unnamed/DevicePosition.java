package unnamed;

/**
 * Where a device is to go (the place in a chain that devices are offered for, or dropped at): track models offer the
 * devices available there, device views resolve the insertion point for it.
 */
public interface DevicePosition
{
}
