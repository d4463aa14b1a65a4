package unnamed;

/**
 * What specifies a kind of device: its type ({@link DeviceType}), by which a device is matched, created and written.
 */
public interface DeviceSpec extends ContextAccessor
{
}
