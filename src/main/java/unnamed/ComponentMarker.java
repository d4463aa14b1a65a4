/*
 * Declares an empty interface named ComponentMarker, with no methods or constants.
 */
package unnamed;

public interface ComponentMarker
{
}
