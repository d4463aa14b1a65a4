package unnamed;

/**
 * The silence threshold control of a device: below it the device's input counts as silent (the tuner then detects
 * no pitch; a chain container or a modular device stops processing). Like the tuner's other controls it knows its
 * owner and the id of the parameter it edits; devices own it as a {@link ControlOwner}.
 */
public final class SilenceParam extends TunerControl {

    public static SilenceParam create() {
        return new SilenceParam();
    }

    private SilenceParam() {
        super("silence_threshold");
    }

    /** Makes the control one of the controls of the owner (a device, or a component of one). */
    public void setOwner(final ControlOwner owner) {
        assert AnalysisModule.checkArgument(owner != null);
        this.controlOwner = owner;
    }

    /** Sets the id of the parameter the control edits. */
    public void setId(final int id) {
        setParamId(id);
    }

    private ControlOwner controlOwner;
}
