/*
 * Adds no members; an implementing type gets only what MarkerSource declares.
 */
package unnamed;

public interface MarkerBase extends MarkerSource
{
}
