/*
 * An empty interface: it declares no methods, constants or type parameters.
 */
package unnamed;

public interface RangeBounds
{
}
