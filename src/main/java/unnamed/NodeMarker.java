/*
 * Adds no members to Marker; it only narrows the type.
 */
package unnamed;

public interface NodeMarker extends Marker {

}
