/*
 * Analysis failure that always reports the ANALYSIS_FAILED category and passes its message as the
 * one argument for the localized text.
 */
package unnamed;

public class AnalysisException extends LocalizedException {

    private final String message;

    public AnalysisException(String message) {
        this.message = message;
    }

    @Override
    public ErrorCategory getCategory() {
        return AnalysisErrors.ANALYSIS_FAILED;
    }

    @Override
    protected Object[] getArguments() {
        return new String[] { message };
    }

}
