/*
 * Declares no methods; implementing it adds a type tag and no behavior.
 */
package unnamed;

public interface ElementMarker
{
}
