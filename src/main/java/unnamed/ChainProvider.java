/*
 * Declares no members of its own and extends ChainAccess unchanged.
 */
package unnamed;

public interface ChainProvider extends ChainAccess
{
}
