/*
 * Declares no members; a type is tagged simply by implementing it.
 */
package unnamed;

public interface BoundsTag
{
}
