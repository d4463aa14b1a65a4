package unnamed;

/**
 * What automation belongs to (a device, the owner of a clip's automation): whether it may be changed, and its MIDI
 * automation lanes (the MIDI automation lane dialog adds to them).
 */
public interface AutomationOwner
{
   /** Whether the owner cannot be changed (nothing may be added to it). */
   boolean isReadOnly();

   /** The owner's MIDI automation lanes. */
   MidiAutomationLanes getAutomationLanes();
}
