/*
 * Declares nothing new and extends ModelObserver unchanged.
 */
package unnamed;

public interface TrackListener extends ModelObserver
{
}
