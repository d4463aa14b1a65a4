package unnamed;

/**
 * The tuner's smoothing of the detected pitch.
 */
public final class SmoothingParam extends TunerControl {

    public static SmoothingParam create() {
        return new SmoothingParam();
    }

    private SmoothingParam() {
        super("smoothing_hz");
    }
}
