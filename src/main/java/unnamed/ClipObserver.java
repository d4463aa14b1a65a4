/*
 * Declares nothing new and extends ModelListener unchanged.
 */
package unnamed;

public interface ClipObserver extends ModelListener
{
}
