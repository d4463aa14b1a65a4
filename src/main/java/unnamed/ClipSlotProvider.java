/*
 * Adds no members of its own and extends ClipSlotAccess unchanged.
 */
package unnamed;

public interface ClipSlotProvider extends ClipSlotAccess
{
}
