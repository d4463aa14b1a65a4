/*
 * Marker interface: a `Callback` subtype that declares no members of its own.
 */
package unnamed;

public interface ChangeCallback extends Callback {
}
