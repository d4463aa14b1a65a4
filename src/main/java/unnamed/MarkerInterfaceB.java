/*
 * Declares no members; it only adds BaseMarker under another name.
 */
package unnamed;

public interface MarkerInterfaceB extends BaseMarker {
}
