/*
 * Singleton query type named "vst2_device_id" that adds one VST preset query type to the inherited
 * ones and builds a file matcher for each preset query.
 */
package unnamed;

import java.util.Collection;

public class Vst2DeviceIdType extends DeviceIdQueryType {
	public static Vst2DeviceIdType getInstance() {
		return INSTANCE;
	}

	private Vst2DeviceIdType() {
		super("vst2_device_id");
	}

	@Override
	protected void addQueryTypes(final Collection pQueryTypes) {
		super.addQueryTypes(pQueryTypes);
		pQueryTypes.add("presets_for_vst_device_id");
	}

	@Override
	public FileMatcher createMatcher(final IndexedPreset pDevice, final DeviceIdentifier pDeviceIdentifier, final int pDeviceIdentifierType, final MediaLocation pLocation) {
		// A null pDevice also fails instanceof, so it gets the empty matcher from
		// FileMatchers.none().
		if (!(pDevice instanceof Vst2IdentifiedPreset)) {
			return FileMatchers.none();
		}

		// pDeviceIdentifierType becomes the matcher's expected count, compared later against the
		// preset's count.
		return new Vst2FileMatcher(pDeviceIdentifierType, (Vst2IdentifiedPreset)(pDevice), pLocation);
	}
	private static final Vst2DeviceIdType INSTANCE = new Vst2DeviceIdType();
}
