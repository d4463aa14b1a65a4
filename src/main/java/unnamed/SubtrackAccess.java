/*
 * Declares an empty interface; its implementers gain no methods from it.
 */
package unnamed;

public interface SubtrackAccess
{
}
