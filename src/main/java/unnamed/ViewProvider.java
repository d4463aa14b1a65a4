/*
 * Exposes its device chain as both the chain view and the metadata target.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

public interface ViewProvider extends ChainViewSource {
	DeviceChain getChain();

	@Override
	default ChainView asChainView() {
		return this.getChain();
	}

	@Override
	default MetadataTarget asDeviceBase() {
		return this.getChain();
	}
}
