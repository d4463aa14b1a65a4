/*
 * Singleton preset format that registers itself while being constructed, using its name, a
 * four-character code and the value 28. Each parse method builds a new Vst2Preset over the given
 * data, and writeMetadata writes only the id from a Vst2IdDescriptor.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.IOException;

public final class Vst2PresetFormat extends PresetFileFormat {
	public static Vst2PresetFormat getInstance() {
		return INSTANCE;
	}

	private Vst2PresetFormat() {
		super("vst2-drarovan-presets", FourCharCode.fromChars('v', 's', '2', 'p'), 28);
		// registerFormat runs inside the constructor, so it happens during the class's static
		// initialization, before INSTANCE has been assigned.
		registerFormat();
	}

	@Override
	public PluginFormat getPluginFormat() {
		return PluginFormat.VST2;
	}

	@Override
	public ParsedPreset parsePreset(PresetSource pContext, NativeMemoryBlock pData) {
		// The source must be a PresetFileSource, or the cast throws ClassCastException.
		return new Vst2Preset((PresetFileSource)(pContext), pData);
	}

	@Override
	protected void writeMetadata(final com.drarovan.flt.library.metadata.master.MetadataEntry pDescriptor, final MetadataWriter pStream) throws IOException {
		// The entry's value must be a Vst2IdDescriptor, or the cast throws; only its id is written
		// to the stream.
		com.drarovan.flt.device.Vst2IdDescriptor descriptor = (com.drarovan.flt.device.Vst2IdDescriptor)(pDescriptor.getValue());
		pStream.write(descriptor.getId());
	}

	@Override
	public MetadataPreset parseMetadataPreset(PresetSource pContext, NativeMemoryBlock pData) {
		// This method and the two below return the same kind of new Vst2Preset, typed as the
		// interface each caller asks for.
		return parsePreset(pContext, pData);
	}

	@Override
	public LoadablePreset parseLoadablePreset(PresetSource pContext, NativeMemoryBlock pData) {
		return parsePreset(pContext, pData);
	}

	@Override
	public IndexedPreset parseIndexedPreset(PresetSource pContext, NativeMemoryBlock pData) {
		return parsePreset(pContext, pData);
	}

	private static final Vst2PresetFormat INSTANCE = new Vst2PresetFormat();
}
