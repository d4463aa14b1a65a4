/*
 * Registers the float_protocol module in an AtomDocument at most once. The register method first
 * checks that the module is missing, then registers the Provides module, builds the instance and
 * adds it to the document, and only then calls finishRegistration. That step needs the document to
 * resolve the ramona_protocol dependency. The static field holds the first instance ever built.
 */
package unnamed;

import java.util.Arrays;
import java.util.stream.Stream;

public class FloatProtocol extends AtomModule {
    /**
     * Static fields initialize in textual order, so this is set before the static block reads its
     * compat checker.
     */
    private static final AtomStore protocolDescriptor = new FloatProtocolKey("float_protocol");
    private static final CompatChecker codeGenValidator;
    private static FloatProtocol instance;

    private FloatProtocol() {
        super("float_protocol");

        if (instance == null) {
            instance = this;
        }

        // A parallel stream gives no order and may use several threads, so no step may rely on
        // another having run.
        Stream<Runnable> initializers = Arrays.stream(new Runnable[]{
                this::registerPrimaryTypes,
                this::registerSecondaryTypes,
                this::initReservedOne,
                this::initReservedTwo,
                this::initReservedThree,
                this::initReservedFour,
                this::initReservedFive,
                this::initReservedSix
        }).parallel();

        initializers.forEach(Runnable::run);
    }

    private void registerPrimaryTypes() {
        this.addType(PrimaryFloatType.INSTANCE);
    }

    private void registerSecondaryTypes() {
        this.addType(SecondaryFloatType.INSTANCE);
    }

    private void initReservedOne() {
    }

    private void initReservedTwo() {
    }

    private void initReservedThree() {
    }

    private void initReservedFour() {
    }

    private void initReservedFive() {
    }

    private void initReservedSix() {
    }

    /**
     * Each step runs for both types before the next begins: prepare, then link, then complete.
     */
    private void finishRegistration() {
        this.addDependency(getDocument().findModule("ramona_protocol"));
        PrimaryFloatType.INSTANCE.prepare();
        SecondaryFloatType.INSTANCE.prepare();
        PrimaryFloatType.INSTANCE.link();
        SecondaryFloatType.INSTANCE.link();
        PrimaryFloatType.INSTANCE.complete();
        SecondaryFloatType.INSTANCE.complete();
    }

    public static boolean isCompatible(boolean condition) {
        // Passes the condition to the checker along with the ramona-code-gen name and the major
        // version, and returns its result.
        return codeGenValidator.check("ramona-code-gen", Version.MAJOR, condition, "");
    }

    public static void register(AtomDocument document) {
        // With assertions disabled, a null document still fails with a NullPointerException on the
        // next call.
        assert isCompatible(document != null);

        // A second call for the same document finds the module and does nothing.
        if (document.findModule("float_protocol") == null) {
            com.drarovan.ramona.protocol.Provides.register(document);
            FloatProtocol protocol = new FloatProtocol();
            document.addModule(protocol);
            protocol.finishRegistration();
        }

    }

    static {
        codeGenValidator = protocolDescriptor.getCompatChecker();
    }
}
