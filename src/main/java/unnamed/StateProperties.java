/*
 * Declares an empty interface, so implementing it requires no members.
 */
package unnamed;

public interface StateProperties
{
}
