/*
 * Declares no members, so implementing it adds nothing but the type.
 */
package unnamed;

public interface FilterAccess
{
}
