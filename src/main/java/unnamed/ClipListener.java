/*
 * Adds no members of its own and inherits everything from ClipAccess.
 */
package unnamed;

public interface ClipListener extends ClipAccess
{
}
