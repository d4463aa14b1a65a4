/*
 * Marks modulator views as view bases, adding no members.
 */
package unnamed;

public interface ModulatorView extends ViewBase {}
