package unnamed;

/**
 * The state of a plug-in device's plug-in: not loaded yet, loading, loaded and running, or failed to load (missing,
 * crashed or refused).
 */
public enum PluginState
{
   UNLOADED,
   LOADING,
   LOADED,
   FAILED
}
