package unnamed;

/**
 * An exception whose message is the text of its {@link ErrorCategory}, filled with its arguments.
 */
public abstract class LocalizedException extends Exception {

    protected LocalizedException() {
    }

    protected LocalizedException(final Throwable cause) {
        super(cause);
    }

    public abstract ErrorCategory getCategory();

    protected abstract Object[] getArguments();

    @Override
    public String getMessage() {
        return getCategory().format(getArguments());
    }

    @Override
    public String getLocalizedMessage() {
        return getMessage();
    }
}
