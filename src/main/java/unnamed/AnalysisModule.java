package unnamed;

/**
 * The audio analysis module: its localization bundle, and the assertion helper {@link Checks} under the
 * module's name.
 */
public class AnalysisModule extends Checks {

    /** Localization bundle of the analysis texts (task descriptions, errors). */
    public static final String LOCALIZATION = "analysis";

    /**
     * Protected: only subclasses and classes in this package can create one.
     */
    protected AnalysisModule() {
    }
}
