/*
 * Reader factory that ignores its modifier argument and loads device data by passing the stream to
 * SamplerDevices.loadSamplerStream, letting any IOException propagate.
 */
package unnamed;

import java.io.IOException;

class DeviceReaderFactory extends StreamReaderFactory {
	DeviceReaderFactory(final DeviceReaderRegistry pModifier) {
		super(pModifier);
	}

	@Override
	public com.drarovan.flt.document.core.master.device.DeviceData read(final com.drarovan.base.io.DataStream pContext, final Object pModifier) throws IOException {
		return com.drarovan.flt.document.core.master.device.SamplerDevices.loadSamplerStream(pContext);
	}

}
