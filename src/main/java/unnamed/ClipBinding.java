/*
 * Adds no members of its own and extends ClipContentAccess unchanged.
 */
package unnamed;

public interface ClipBinding extends ClipContentAccess
{
}
