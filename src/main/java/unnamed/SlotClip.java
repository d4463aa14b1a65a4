package unnamed;

/**
 * The clip that a launcher slot plays: its automation (the lane of its points).
 */
public interface SlotClip
{
   /** The lane of the clip's automation points. */
   AutomationLane2 getEventList();
}
