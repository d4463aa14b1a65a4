/*
 * An empty interface with no methods: it only tags a type.
 */
package unnamed;

public interface RoleTag
{
}
