package unnamed;

/** Marker for descriptions of plug-ins of one format (VST2, VST3, CLAP). */
public interface PluginDescriptor {
}
