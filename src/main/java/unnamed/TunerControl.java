package unnamed;

/**
 * A control of the tuner device ({@link PitchDetector}) that the device lists for its editor: its owner and the
 * id of the parameter it edits.
 */
public abstract class TunerControl {

    protected TunerControl(final String key) {
        this.key = key;
    }

    public void setOwner(final DeviceObject owner) {
        assert AnalysisModule.checkArgument(owner != null);
        this.owner = owner;
    }

    public void setParamId(final int paramId) {
        this.paramId = paramId;
    }

    @Override
    public String toString() {
        return key + (paramId != 0 ? "#" + paramId : "");
    }

    private final String key;
    private DeviceObject owner;
    private int paramId;
}
