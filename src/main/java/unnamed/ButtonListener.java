/*
 * Adds no members; its contract is exactly that of ModelObserver.
 */
package unnamed;

public interface ButtonListener extends ModelObserver
{
}
