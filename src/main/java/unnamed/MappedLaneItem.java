package unnamed;

/**
 * A lane item that a mapping of tracks made from another one (the copy of a lane in the target track): it knows
 * the item it was mapped from.
 */
public interface MappedLaneItem extends LaneItem
{
   /** The item that this one was mapped from. */
   LaneItem source();
}
