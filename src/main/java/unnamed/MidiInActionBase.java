/*
 * Named base for MIDI-input actions. It owns one input port named midi_in and binds it at
 * construction. createMatcher goes through matchAction to the subclass's createMidiMatcher.
 */
package unnamed;

import com.drarovan.extension.controller.api.HardwareActionMatcher;
import com.drarovan.extension.controller.api.MidiIn;

public abstract class MidiInActionBase extends AbstractNamedBase
{
    private final MidiInPort2 midiIn = new MidiInPort2("midi_in");

    protected MidiInActionBase(final String name) {
        super(name);
        bind(this.midiIn);
    }

    public MidiInPort2 getMidiIn() {
        return this.midiIn;
    }

    public final HardwareActionMatcher matchAction(final Object[] args) {
        // args[0] must be a MidiIn. The whole array, including that first element, is still passed
        // on.
        return createMidiMatcher((MidiIn) args[0], args);
    }

    protected abstract HardwareActionMatcher createMidiMatcher(MidiIn midiIn, Object[] args);

    @Override
    public Object createMatcher(final Object[] args) {
        return this.matchAction(args);
    }
}
