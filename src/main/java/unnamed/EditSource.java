/*
 * Adds no members of its own and inherits everything from EditNode.
 */
package unnamed;

public interface EditSource extends EditNode
{
}
