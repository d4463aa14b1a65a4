/*
 * Declares an empty interface: a type with no methods for implementers to provide.
 */
package unnamed;

public interface ClipAccess
{
}
