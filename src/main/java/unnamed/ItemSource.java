/*
 * Declares no members; it only extends NewEvent under its own name.
 */
package unnamed;

public interface ItemSource extends NewEvent
{
}
