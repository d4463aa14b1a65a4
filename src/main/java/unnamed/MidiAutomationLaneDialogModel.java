package unnamed;

/**
 * What the MIDI automation lane dialog answers at its own level of the widget hierarchy, over the accessors of the
 * levels below ({@link MidiAutomationLaneDialogBaseModel}): OK (adds the lane) and closing.
 */
public interface MidiAutomationLaneDialogModel extends MidiAutomationLaneDialogBaseModel
{
   /** OK pressed: adds the MIDI automation lane that the dialog's settings describe, then closes. */
   void onOk();

   void onClose();
}
