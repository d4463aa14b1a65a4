/*
 * Adds no members of its own and extends ReturnAccess unchanged.
 */
package unnamed;

public interface ReturnBinding extends ReturnAccess
{
}
