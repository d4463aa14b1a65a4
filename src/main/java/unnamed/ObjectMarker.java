/*
 * Declares no members, so implementing it adds only a type that code can test with instanceof.
 */
package unnamed;

public interface ObjectMarker
{
}
