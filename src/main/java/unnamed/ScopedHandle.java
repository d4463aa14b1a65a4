/*
 * Marker interface: a `Handle` subtype that declares no members of its own.
 */
package unnamed;

public interface ScopedHandle extends Handle {
}
