package unnamed;

/**
 * The tuner's input selector (the signal whose pitch is detected).
 */
public final class InputParam extends TunerControl {

    public static InputParam create() {
        return new InputParam();
    }

    private InputParam() {
        super("input");
    }
}
