/*
 * Marks modulator setups as routing providers, adding no members.
 */
package unnamed;

public interface ModulatorSetup extends RoutingProvider {}
