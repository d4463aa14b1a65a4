/*
 * Adds no members of its own and inherits everything from SendAccess.
 */
package unnamed;

public interface SendListener extends SendAccess
{
}
