package unnamed;

/** The kinds of MIDI message of automation lanes, under the name the tests give them ({@link MidiAutomationType}). */
public final class MidiEventType
{
   public static final MidiAutomationType CHANNEL_CONTROLLER = MidiAutomationType.CHANNEL_CONTROLLER;

   private MidiEventType()
   {
   }
}
