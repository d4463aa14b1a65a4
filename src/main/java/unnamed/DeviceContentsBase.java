/*
 * Abstract serial object that stores a device UUID and registers serial class id 1903. It also
 * supplies the property descriptors for the contents and for the device UUID.
 */
package unnamed;

import com.drarovan.base.serial.SerialClassId;
import com.drarovan.base.serial.SerialProperty;

import java.util.UUID;

public abstract class DeviceContentsBase extends SerialObject
{
    private final UUID deviceUuid;

    protected DeviceContentsBase(final long serialVersion, final UUID deviceUuid) {
        super(serialVersion, new SerialClassId(1903));
        this.deviceUuid = deviceUuid;
    }

    @Override
    protected SerialProperty contentsProperty()
    {
        return new SerialProperty("contents", 6343);
    }

    @Override
    protected SerialProperty deviceUuidProperty()
    {
        return new SerialProperty("device_UUID", 6342);
    }

    @Override
    protected boolean matchesUuid(final UUID uuid) {
        // Throws NullPointerException when uuid is null, because equals is called on the argument
        // rather than on the stored field.
        return uuid.equals(this.deviceUuid);
    }
}
