/*
 * Base for plugin devices, filled in by one of three init methods that each call setDeviceInfo and
 * then setSourceInfo. initFromLibrary builds a device from plugin metadata, initFromDevice copies
 * one from a saved device entry for a component key, and initEmpty uses only a name. The static
 * create picks a subtype factory by the metadata's class. The dependency methods add the state
 * data and extra data to what the device reports.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

public abstract class PluginDeviceBase extends AbstractDevice implements PluginDeviceInfo {

    /**
     * Set once by markInitialized; nothing in this class resets it.
     */
    private boolean initialized;

    protected PluginDeviceBase() {
    }

    protected final void initFromLibrary(final String deviceId, final com.drarovan.flt.library.metadata.master.PluginMetadata metadata, final String pluginId) {
        ChannelRouting routing = metadata.getChannelRouting();
        // Metadata without a channel routing falls back to audio-to-audio.
        if (routing == null) {
            routing = ChannelRouting.AUDIO_TO_AUDIO;
        }
        // Library-created devices get blank strings and nulls where initFromDevice copies values
        // from a saved entry.
        super.setDeviceInfo("", deviceId, metadata.getName(), "", metadata.getVendor(), metadata.getVersion(), routing, "", true, true, null, null, null, null, null, true, false, false, 1);
        // Same source settings as initEmpty except for the plugin id: the default source kind, no
        // plugin state and plugin origin.
        this.setSourceInfo(com.drarovan.flt.document.core.master.SourceKinds.getDefault(), pluginId, null, DeviceOrigin.FROM_PLUGIN, false, 48);
    }

    protected final void initFromDevice(final String s, final com.drarovan.flt.document.core.master.device.DeviceEntry entry, final ComponentKey key) {
        final com.drarovan.flt.document.core.master.device.Device device = entry.getDevice();
        // Both preconditions are asserted only: the device is not missing and its plugin id is not
        // blank.
        assert Assertions6.checkState(!device.isMissing());
        assert Assertions6.checkArgument(!TextUtil.isBlank(device.getPluginId()));
        // Each keyed piece of the entry is obtained through copyFor, createFor, lookup or
        // getStateFor with the same key.
        super.setDeviceInfo(s, entry.getDeviceId(), device.getName(), entry.getComment(), device.getVendor(), device.getVersion(), device.getChannelRouting(), entry.getPresetName(), entry.getEnabledState().isSet(), entry.isExpanded(), entry.getParameterValues().copyFor(key), entry.getOwner().getRegistry().lookup(entry, key), entry.getUserData(), entry.getStateFor(key), entry.getSettings().createFor(key), entry.isVisible(), entry.isPinned(), entry.isFrozen(), 1);
        PluginState pluginState = null;
        // Plugin state stays null when the device has none.
        if (device.getPluginState() != null) {
            pluginState = (PluginState)device.getPluginState().createFor(key);
        }
        this.setSourceInfo(device.getSettings().getSourceKind(), device.getPluginId(), pluginState, device.getOrigin(), device.isBridged(), device.getMaxChannels());
        // The parameter layout is optional, but the parameter mapping below is dereferenced
        // unconditionally, so the device must supply one.
        if (device.getParameterLayout() != null) {
            this.setParameterLayout((ParameterLayout)device.getParameterLayout().copyFor(key));
        }
        this.setParameterMapping((ParameterMapping)device.getParameterMapping().copyFor(key));
        this.useAnalyzedBpm = entry.usesAnalyzedBpm();
        this.useAnalyzedRootF0 = entry.usesAnalyzedRootF0();
        this.analyzedBpm = entry.getAnalyzedBpm();
        // A loaded device supplies its live parameters, and only the exposed ones become infos:
        // three parameters with one unexposed add two. Otherwise the stored infos are copied one
        // by one.
        if (device.getLoadState() == LoadState.LOADED) {
            for (final com.drarovan.flt.document.core.master.device.DeviceParameter parameter : (List<com.drarovan.flt.document.core.master.device.DeviceParameter>)device.getParameters()) {
                if (!parameter.isExposed()) {
                    continue;
                }
                this.addParameterInfo(ParameterInfo.of(parameter));
            }
        }
        else {
            for (final ParameterInfo info : (List<ParameterInfo>)device.getParameterInfos()) {
                this.addParameterInfo(info.copy());
            }
        }
    }

    protected final void initEmpty(final String name) {
        super.setDeviceInfo("", "", name, "", "", "", ChannelRouting.AUDIO_TO_AUDIO, "", true, true, null, null, null, null, null, true, false, false, 1);
        this.setSourceInfo(com.drarovan.flt.document.core.master.SourceKinds.getDefault(), "", null, DeviceOrigin.FROM_PLUGIN, false, 48);
    }

    public abstract com.drarovan.flt.device.PluginDeviceType getDeviceType();

    public boolean isInitialized() {
        return this.initialized;
    }

    public void markInitialized() {
        // A second call fails the assertion; with assertions off it leaves the flag true.
        assert Assertions6.checkArgument(!this.initialized);
        this.initialized = true;
    }

    @Override
    public void collectDependencies(final Set set) {
        // An empty dependency path adds nothing.
        if (!this.dependencyPath.isEmpty()) {
            set.add(this.dependencyPath);
        }
        final com.drarovan.flt.document.core.master.device.StateData stateData = this.getStateData();
        if (stateData != null) {
            stateData.collectDependencies(set);
        }
        final com.drarovan.flt.document.core.master.device.ExtraData extraData = this.getExtraData();
        if (extraData != null) {
            extraData.collectDependencies(set);
        }
    }

    /**
     * Checks the metadata subtypes in order. Null or any other type falls through to the
     * IllegalStateException, because instanceof is false for null.
     */
    public static PluginDeviceBase create(final String s, final com.drarovan.flt.library.metadata.master.PluginMetadata metadata, final String s2) {
        if (metadata instanceof com.drarovan.flt.library.metadata.master.PrimaryPluginMetadata) {
            return PrimaryPluginDevices.create(s, (com.drarovan.flt.library.metadata.master.PrimaryPluginMetadata)metadata, s2);
        }
        if (metadata instanceof com.drarovan.flt.library.metadata.master.SecondaryPluginMetadata) {
            return SecondaryPluginDevices.create(s, (com.drarovan.flt.library.metadata.master.SecondaryPluginMetadata)metadata, s2);
        }
        if (metadata instanceof com.drarovan.flt.library.metadata.master.TertiaryPluginMetadata) {
            return TertiaryPluginDevices.create(s, (com.drarovan.flt.library.metadata.master.TertiaryPluginMetadata)metadata, s2);
        }
        throw new IllegalStateException();
    }

    @Override
    public Stream streamDependencies() {
        final com.drarovan.flt.document.core.master.device.StateData stateData = this.getStateData();
        final com.drarovan.flt.document.core.master.device.ExtraData extraData = this.getExtraData();
        // Starts from the superclass stream and appends the state and extra data streams, with an
        // absent one adding an empty stream.
        return Stream.concat(Stream.concat(super.streamDependencies(), (stateData != null) ? stateData.streamDependencies() : Stream.empty()), (extraData != null) ? extraData.streamDependencies() : Stream.empty());
    }

    @Override
    public com.drarovan.flt.device.MixedDevice getMixedDevice() {
        // The device type also serves as the mixed device.
        return this.getDeviceType();
    }
}
