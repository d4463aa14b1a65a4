package unnamed;

/**
 * A model object named after a plug-in (every {@link NamedParameterBase} is one), reached through its class
 * descriptor.
 */
public interface PluginNameNode {

   ContextAccessor getAccessor();
}
