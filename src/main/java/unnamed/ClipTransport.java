/*
 * Adds no members of its own and inherits everything from ClipStateAccess.
 */
package unnamed;

public interface ClipTransport extends ClipStateAccess
{
}
