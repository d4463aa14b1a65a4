/*
 * Adds no members and inherits its whole contract from AudioAccess.
 */
package unnamed;

public interface AudioObserver extends AudioAccess
{
}
