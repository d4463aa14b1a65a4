/*
 * Marker interface extending TagBase, declaring no members of its own.
 */
package unnamed;

public interface Tag extends TagBase
{
}
