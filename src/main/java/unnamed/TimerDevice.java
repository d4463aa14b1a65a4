/*
 * Device with a single Frequency parameter ranging linearly from 0.001 to 1000 Hz, titled Timer.
 * create() builds it by running setupParameters, which initializes state then model, then
 * setDefaults, and checks isValid under assertions. The empty protected constructor performs none
 * of these steps.
 */
package unnamed;

public class TimerDevice extends DeviceBase
    implements ClockSource {

    /**
     * Creates a Timer device.
     */
    public static TimerDevice create() {
        final TimerDevice instance = new TimerDevice();
        instance.setupParameters();
        instance.setDefaults();
        assert AssertionHelper.isTrue(instance.isValid());
        return instance;
    }

    /**
     * Initializes the device.
     */
    protected void setupParameters() {
        initializeState();
        initializeModel();
    }

    /**
     * Protected special constructor.
     */
    protected TimerDevice() {
        // Use create() instead.
    }

    @Override
    public void setDefaults() {
        super.setDefaults();
        setTitle("Timer");
    }

    /**
     * Creates the device parameters.
     */
    @Override
    protected void createParameters() {
        addParameter(ParameterFactory.create("Frequency", ValueRange.of(0.001, 1000.0, 1.0, ScaleType.LINEAR, Unit.HERTZ)));
        setKind(DeviceKinds.timer());
    }

}
