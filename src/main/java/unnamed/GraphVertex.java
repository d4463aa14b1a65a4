/*
 * An empty marker interface: implementing types gain no methods, only the tag.
 */
package unnamed;

public interface GraphVertex
{
}
