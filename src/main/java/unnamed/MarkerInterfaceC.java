/*
 * Declares no members; it only adds RootMarker under another name.
 */
package unnamed;

public interface MarkerInterfaceC extends RootMarker {
}
