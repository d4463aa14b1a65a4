/*
 * Declares no members of its own, only extending ItemBase.
 */
package unnamed;

public interface TimelineItem
    extends ItemBase
{

}
