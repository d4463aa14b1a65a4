/*
 * A MarkerBase subtype that adds no members, so implementing it only places a type under this
 * interface.
 */
package unnamed;

public interface ExtensionMarker extends MarkerBase
{
}
