/*
 * Marker interface extending RoleTag, declaring no members of its own.
 */
package unnamed;

public interface Tag3 extends RoleTag
{
}
