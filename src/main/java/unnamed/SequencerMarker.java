/*
 * Empty interface that extends ModuleTag and adds no members of its own.
 */
package unnamed;

public interface SequencerMarker extends ModuleTag {
}
