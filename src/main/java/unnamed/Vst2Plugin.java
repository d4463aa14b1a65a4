/*
 * Declares a subtype of PluginDescriptor that adds no members.
 */
package unnamed;

/**
 * Implementers need only meet PluginDescriptor's own contract.
 */
public interface Vst2Plugin extends PluginDescriptor {
}
