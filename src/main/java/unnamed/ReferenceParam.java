package unnamed;

/**
 * The tuner's reference frequency (the pitch of A4).
 */
public final class ReferenceParam extends TunerControl {

    public static ReferenceParam create() {
        return new ReferenceParam();
    }

    private ReferenceParam() {
        super("reference_hz");
    }
}
