/*
 * Declares no members, so implementing it asks no methods of a class.
 */
package unnamed;

public interface SetBase
{
}
