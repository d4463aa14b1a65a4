/*
 * Adds no members of its own and takes its contract from ClipAccess.
 */
package unnamed;

public interface ClipProvider extends ClipAccess
{
}
