package unnamed;

/**
 * Computes an analysis result.
 */
@FunctionalInterface
public interface AnalysisSupplier {

    Object get() throws AnalysisException;
}
