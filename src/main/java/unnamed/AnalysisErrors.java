package unnamed;

/**
 * The error categories of the audio analysis.
 */
public final class AnalysisErrors {

    public static final ErrorCategory ANALYSIS_FAILED = new ErrorCategory("analysis_failed", "Audio analysis failed: {0}");

    private AnalysisErrors() {
    }
}
