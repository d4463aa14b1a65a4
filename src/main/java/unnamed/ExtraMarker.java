/*
 * Adds no members; an implementing type gets only what PropertyKeys declares.
 */
package unnamed;

public interface ExtraMarker extends PropertyKeys
{
}
