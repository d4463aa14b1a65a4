/*
 * Schema for float audio I/O hardware controls, added to a document at most once by register. The
 * constructor adds the three control types and runs five further tasks that do nothing, then
 * initializeControls sets the root schema as parent and takes the three control sets through
 * initialize, link and complete in lockstep. The compatibility check used by isValid comes from
 * the CONTROLS store.
 */
package unnamed;

import java.util.stream.Stream;

public class FloatAudioIoDevice extends DocumentSchema {

    private FloatAudioIoDevice() {
        super("float_audio_io_device_hardware_controls");

        // Only the first instance ever constructed is recorded; later ones leave INSTANCE
        // unchanged.
        if (INSTANCE == null) {
            INSTANCE = this;
        }

        final Runnable[] initTasks = {
            this::registerAudioInControls, this::registerAudioIoControls, this::registerAudioInSourceControls,
            this::useAnalyzedRootF0, this::isAnalyzedBpmAvailable, this::isAnalyzedOnsetsAvailable,
            this::isAnalyzedRootF0Available, this::isAnalyzedAmplitudeEnvelopeAvailable
        };
        // The tasks run on the common fork-join pool in no fixed order, so the three types may be
        // added in any order; forEach returns only once every task has finished.
        Stream.of(initTasks).parallel().forEach(Runnable::run);

    }

    public static boolean isValid(final boolean managedLocally) {
        return CONTROL_INFO.isCompatible(
            "ramona-code-gen", Version.MAJOR,
            managedLocally, "");
    }

    public static void register(final AtomDocument cs) {
        assert isValid(cs != null);

        // The lookup by schema name makes repeated calls for the same document add and initialize
        // the schema only once; controls are initialized only after addSchema.
        if (cs.findSchema("float_audio_io_device_hardware_controls") == null) {
            final FloatAudioIoDevice instance = new FloatAudioIoDevice();
            cs.addSchema(instance);
            instance.initializeControls();
        }
    }

    private void initializeControls() {
        setParentSchema(getSchemaRegistry().getRootSchema());


        // Each phase runs for all three control sets before the next phase starts, so no set is
        // linked before all are initialized, and none completes before all are linked.
        AudioInControls.INSTANCE.initialize();
        AudioIoControls.INSTANCE.initialize();
        AudioInSourceControls.INSTANCE.initialize();

        AudioInControls.INSTANCE.link();
        AudioIoControls.INSTANCE.link();
        AudioInSourceControls.INSTANCE.link();

        AudioInControls.INSTANCE.complete();
        AudioIoControls.INSTANCE.complete();
        AudioInSourceControls.INSTANCE.complete();
    }

    private void registerAudioInControls() {
        final AudioInControls ain = AudioInControls.INSTANCE;
        addType(ain);
    }

    private void registerAudioIoControls() {
        final AudioIoControls io = AudioIoControls.INSTANCE;
        addType(io);
    }

    private void registerAudioInSourceControls() {
        final AudioInSourceControls ais = AudioInSourceControls.INSTANCE;
        addType(ais);
    }

    private void useAnalyzedRootF0() {
    }

    private void isAnalyzedBpmAvailable() {
    }

    private void isAnalyzedOnsetsAvailable() {
    }

    private void isAnalyzedRootF0Available() {
    }

    private void isAnalyzedAmplitudeEnvelopeAvailable() {
    }


    private static final AtomStore CONTROLS = new NamedAtomStore("float_audio_io_device_hardware_controls");
    private static FloatAudioIoDevice INSTANCE;
    /**
     * Static fields initialize in textual order, so CONTROLS must stay declared above this line or
     * getCompatChecker would be called on null.
     */
    private static final CompatChecker CONTROL_INFO = CONTROLS.getCompatChecker();
}
