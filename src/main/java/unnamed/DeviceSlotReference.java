/*
 * Builds slots that reach their devices through resolvers, so each device is looked up again for
 * whatever context is given. forDevice copies scale, enabled flag and mode from a device slot, and
 * adds a second resolver only when the source has a secondary device. It returns null when the
 * primary device ref or its resolver is missing. isEnabledFor resolves the primary device for the
 * given context.
 */
package unnamed;

import com.drarovan.flt.document.core.master.DeviceSlotFactory;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.device.DeviceRef;
import com.drarovan.flt.document.core.master.device.DeviceSlot;

/**
 * Slot that resolves its device references through {@link DestinationResolver}.
 */
class DeviceSlotReference extends BaseSlot {

    static DeviceSlotReference forDevice(final ObjectContext context, final DeviceSlot source) {
        assert source != null;
        assert source.getOwner().getObjectContext() == context;

        final DeviceRef deviceRef = source.getDeviceRef();
        assert deviceRef != null;
        // When assertions are disabled the assert above does not run, so a null device ref returns
        // null instead of a slot.
        if (deviceRef == null) {
            return null;
        }

        final DestinationResolver deviceResolver =
            DestinationResolver.resolverForContextDevice(context, deviceRef);
        if (deviceResolver == null) {
            return null;
        }

        // Checks that the resolver maps this context back to the same device ref it was built
        // from.
        assert deviceResolver.findDestinationOrNull(context) == deviceRef;

        final DeviceRef secondaryDeviceRef = source.getSecondaryDeviceRef();
        final DestinationResolver secondaryResolver =
            secondaryDeviceRef != null ? DestinationResolver.resolverForContextDevice(context, secondaryDeviceRef) : null;
        assert secondaryDeviceRef != null ? secondaryResolver != null : true;
        assert secondaryResolver != null ? secondaryResolver.findDestinationOrNull(context) == secondaryDeviceRef : true;

        return new DeviceSlotReference(deviceResolver, source.getScale(), source.isEnabled(), source.getMode(),
            secondaryResolver);
    }

    private DeviceSlotReference(final DestinationResolver deviceResolver, final double scale, final boolean enabled,
        final ValueMode mode, final DestinationResolver secondaryDeviceResolver) {
        super(deviceResolver, scale, enabled, mode, secondaryDeviceResolver);
    }

    boolean isEnabledFor(final ObjectContext context) {
        final DeviceRef deviceRef = (DeviceRef) resolver.findDestinationOrNull(context);
        // A device that cannot be resolved in this context counts as disabled.
        if (deviceRef == null) {
            return false;
        }
        return deviceRef.isEnabledFor(context);
    }

    void attach(final ObjectContext context) {
        assert context != null;

        assert context.supports(EventSink.class);

        final DeviceSlot localSlot = DeviceSlotFactory.createFor(context);

        forDevice(context, localSlot);
    }
}
