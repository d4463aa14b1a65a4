/*
 * An empty interface: implementing it adds no methods and no behaviour.
 */
package unnamed;

public interface ExtendedBase
{
}
