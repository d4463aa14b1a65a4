/*
 * Declares nothing new and extends ModelObserver unchanged.
 */
package unnamed;

public interface SignatureListener extends ModelObserver
{
}
