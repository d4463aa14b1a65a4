/*
 * Marker interface extending SetBase, declaring no members of its own.
 */
package unnamed;

public interface Tag6 extends SetBase
{
}
