package unnamed;

/** The localized texts of the sample editors (mouse descriptions, undo labels), looked up through the {@link Localizer}. */
public final class Messages
{
    private Messages()
    {
    }

    public static String get(final String key)
    {
        return Localizer.getString(key);
    }

    /** The text of the key with its arguments put in ({0}, {1}, ... in the text). */
    public static String format(final String key, final Object... args)
    {
        return Localizer.localize(Localizer.getInstance(), key, args);
    }
}
