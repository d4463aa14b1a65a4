/*
 * Marker interface: a `BaseObserver` subtype that declares no members of its own.
 */
package unnamed;

public interface ExtendedObserver extends BaseObserver {
}
