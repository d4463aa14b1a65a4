package unnamed;

import java.text.MessageFormat;

/**
 * A kind of error: a localization key and its English text, a {@link MessageFormat} pattern whose arguments
 * the exception gives.
 */
public final class ErrorCategory {

    public ErrorCategory(final String key, final String pattern) {
        assert Checks.checkArgument(key != null && pattern != null);
        this.key = key;
        this.pattern = pattern;
    }

    public String format(final Object[] arguments) {
        return new MessageFormat(pattern).format(arguments == null ? new Object[0] : arguments);
    }

    @Override
    public String toString() {
        return key;
    }

    private final String key;
    private final String pattern;
}
