package unnamed;

/** Texts of errors as the user is shown them. */
public class ErrorMessages
{
    protected ErrorMessages()
    {
    }

    /**
     * The error's message followed by those of its causes that add something ("Error saving file x: Disk full"); the
     * kind of error where none has a message.
     */
    public static String describe(final Throwable error)
    {
        assert Checks.check(error != null);
        final StringBuilder text = new StringBuilder();
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause())
        {
            final String message = t.getLocalizedMessage();
            if (message == null || message.isBlank() || text.indexOf(message) >= 0)
                continue;
            if (text.length() > 0)
                text.append(": ");
            text.append(message.trim());
        }
        return text.length() > 0 ? text.toString() : error.getClass().getSimpleName();
    }
}
