/*
 * Binary preset file whose header is a single int stored as count. That count is returned by
 * getCount, emitted as a Vst2IdDescriptor when metadata is collected, and passed into each preset
 * entry this file creates.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.IOException;
import java.util.function.Consumer;

public class Vst2Preset extends BinaryPresetFile implements Vst2IdentifiedPreset {

	public Vst2Preset(PresetFileSource pPresetPlugin, NativeMemoryBlock pData) {
		super(pPresetPlugin, pData);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	protected void readHeader() throws IOException {
		count = readInt();
	}

	@Override
	public void collectMetadata(final Consumer pConsumer) {
		pConsumer.accept(new com.drarovan.flt.device.Vst2IdDescriptor(count));
	}

	@Override
	protected PresetEntry createEntry(PresetLoadContext pContext, String pId, String pName) {
		return createPreset(pContext, pId, pName);
	}

	protected Vst2PresetEntry createPreset(PresetLoadContext pContext, String pId, String pName) {
		return Vst2PresetEntry.create(pContext, pId, pName, getFileInfo(), getCount());
	}

	/**
	 * Zero until readHeader runs; readHeader is the only place in this class that assigns it.
	 */
	private int count;
}
