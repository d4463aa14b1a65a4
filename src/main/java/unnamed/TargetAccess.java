/*
 * Declares an empty interface; its implementers take on no methods from it.
 */
package unnamed;

public interface TargetAccess
{
}
