/*
 * An empty marker interface: it adds no methods to its implementers.
 */
package unnamed;

public interface EditNode
{
}
