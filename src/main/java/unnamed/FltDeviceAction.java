/*
 * Device listener that switches whole collections of devices on or off. It reports support only
 * for device elements that can be toggled. The context is checked for null but not stored.
 */
package unnamed;

import com.drarovan.flt.document.core.master.DeviceToggles;
import com.drarovan.flt.document.core.master.device.DeviceElement;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.Collection;
import java.util.Objects;

class FltDeviceAction implements DeviceListener3
{
    FltDeviceAction(DocumentContext context)
    {
        Objects.requireNonNull(context);
    }

    public boolean isSupported(DeviceElement device) {
        return device.isToggleable();
    }

    @Override
    public void updateDevices(final DeviceTarget2 location, final Collection devices,
            final boolean addDevice) {
        // When addDevice is true every device in the collection is enabled, and when it is false
        // they are all disabled; location is never read.
        if (addDevice) {
            DeviceToggles.enable(devices);
        } else {
            DeviceToggles.disable(devices);
        }
    }

    @Override
    public boolean isSupported(MetadataHolder holder)
    {
        // Throws ClassCastException for any holder that is not a DeviceElement.
        return isSupported((DeviceElement) holder);
    }

}
