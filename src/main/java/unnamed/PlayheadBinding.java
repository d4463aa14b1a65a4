/*
 * Adds no members of its own and inherits everything from PlayheadAccess.
 */
package unnamed;

public interface PlayheadBinding extends PlayheadAccess
{
}
