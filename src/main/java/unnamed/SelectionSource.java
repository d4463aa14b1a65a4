/*
 * Marker interface: a BaseSource subtype that declares no members of its own.
 */
package unnamed;

public interface SelectionSource extends BaseSource {
}
