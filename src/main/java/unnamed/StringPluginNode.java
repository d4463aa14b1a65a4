package unnamed;

import com.drarovan.flt.device.PluginInfo;

/** A plug-in value that identifies a plug-in by a text id. */
public interface StringPluginNode {
   PluginInfo describePlugin();
}
