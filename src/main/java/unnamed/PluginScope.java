package unnamed;

/**
 * Which plug-ins a container node offers: all of them, or only the built-in devices.
 */
public enum PluginScope {
   ALL_PLUGINS, BUILT_IN_ONLY
}
