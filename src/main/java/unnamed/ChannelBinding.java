/*
 * Adds no members of its own and inherits everything from ChannelAccess.
 */
package unnamed;

public interface ChannelBinding extends ChannelAccess
{
}
