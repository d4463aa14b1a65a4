/*
 * Declares an empty interface named Component, with no methods or constants.
 */
package unnamed;

public interface Component
{
}
