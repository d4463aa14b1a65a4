/*
 * Builds a DeviceModel from a single DataStream and returns it wrapped in a DeviceResult.
 * Subclasses implement only the one-stream read, and three shared instances are created at class
 * load.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.DeviceModel;
import java.io.IOException;

abstract class DeviceOperation extends BaseOperation {

    DeviceOperation(final Modifier mod) {
        super(mod);
    }

    public abstract DeviceModel read(final DataStream in) throws IOException;

    @Override
    public final DeviceResult read(final DataStream[] streams) throws IOException {
        // The one-stream rule is checked only with assertions enabled; otherwise an empty array
        // fails at streams[0].
        assert Assertions6.check(streams.length == 1);
        final DeviceModel dev = read(streams[0]);
        return new DeviceResult(dev);
    }

    public static final DeviceOperation PRIMARY = new PrimaryDeviceOperation(
            DeviceKinds.INSTRUMENT);

    public static final DeviceOperation SECONDARY = new SecondaryDeviceOperation(
            DeviceKinds.EFFECT);

    public static final DeviceOperation TERTIARY = new TertiaryDeviceOperation(
            DeviceKinds.MIXER);
}
