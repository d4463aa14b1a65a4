/*
 * Marker interface: a `ValueListener` subtype that declares no members of its own.
 */
package unnamed;

public interface ValueListener2 extends ValueListener {
}
