package unnamed;

/** The kind of signal that flows into a device chain: notes or audio. */
public enum SignalType
{
   NOTE,
   AUDIO
}
