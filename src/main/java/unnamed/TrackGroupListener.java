/*
 * Adds no members of its own and takes its contract from TrackGroupAccess.
 */
package unnamed;

public interface TrackGroupListener extends TrackGroupAccess
{
}
