package unnamed;

import com.drarovan.flt.device.PluginInfo;

/** A node of a device's plug-in description that identifies a VST2 plug-in. */
public interface Vst2PluginNode {
   PluginInfo describePlugin();
}
