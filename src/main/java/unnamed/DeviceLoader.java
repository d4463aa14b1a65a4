/*
 * Device loader built on AbstractDeviceLoader: it reads devices from data streams with
 * DeviceReader and creates new ones through DefaultDeviceFactory.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

import java.io.IOException;

class DeviceLoader extends AbstractDeviceLoader {

	DeviceLoader(Modifier modifier) {
		super(modifier);
	}

	@Override
	public Device loadDevice(DataStream[] input, Object context) throws IOException {
		// Read failures reach the caller as the declared IOException.
		final Device device = DeviceReader.read(input, false);
		return device;
	}

	@Override
	protected Device createDevice() throws DeviceNotFoundException, IOException {
		final Device device = DefaultDeviceFactory.create();
		return device;
	}
}
