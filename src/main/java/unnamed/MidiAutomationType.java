package unnamed;

/**
 * The kind of MIDI message that a MIDI automation lane sends.
 */
public enum MidiAutomationType
{
   CHANNEL_CONTROLLER,
   PITCH_BEND,
   CHANNEL_PRESSURE,
   NRPN
}
