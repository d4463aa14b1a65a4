/*
 * Creates a device through a fixed sequence: construct, run base setup and then initDevice, then
 * complete creation.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;

public class InitializedDevice extends BaseDevice implements DeviceMarker {

    public static InitializedDevice create() {
        InitializedDevice device = new InitializedDevice();
        device.initialize();
        device.completeCreation();

        assert Checks.check(device.isCreated());

        return device;
    }

    protected InitializedDevice() {
    }

    /**
     * Base device setup must run before this class's own initDevice.
     */
    protected final void initialize() {
        super.setupDevice();
        this.initDevice();
    }
}
