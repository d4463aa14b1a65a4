/*
 * Declares no members of its own and takes its contract from ReturnAccess.
 */
package unnamed;

public interface ReturnListener extends ReturnAccess
{
}
