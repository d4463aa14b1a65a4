package unnamed;

/**
 * Where launcher slots play (the launcher of a track): it tracks the clips of the active slots.
 */
public interface SlotContext
{
   ClipTracker getClipTracker();
}
