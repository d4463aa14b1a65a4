/*
 * Resolves text by key through the subclass's findText and, when arguments are present, formats it
 * with MessageFormat in the subclass's locale. Throwable arguments are first replaced by their
 * formatted text, and single quotes in the text are doubled so they print literally. A missing
 * required key is reported, and the normalized key is returned in its place.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.Locale;

public abstract class LocalizedMessages implements MessageSource {

    protected abstract Locale getLocale();

    protected String normalizeKey(final String key) {
        return key;
    }

    @Override
    public final String localize(final String key, boolean required, final Object... args) {
        // A null args array skips both the Throwable conversion and formatting, so the raw
        // looked-up text is returned.
        if(args == null) {
            return lookupText(key, required, args);
        }
        // The caller's array is changed in place, so any Throwable in it becomes a string.
        for(int i = 0; i < args.length; ++i) {
            final Object o = args[i];
            assert Diagnostics.check(o != null);
            if(o instanceof Throwable) {
                args[i] = ThrowableFormatter.format((Throwable)o);
            }
        }
        final String format = lookupText(key, required, args);
        if(format != null && args != null && args.length > 0) {
            final Locale locale = getLocale();
            final MessageFormat mf;
            try {
                // With quotes doubled, text such as don't keeps its apostrophe instead of opening
                // a quoted section, while braces still mark placeholders.
                mf = new MessageFormat(format.replace("'", "''"), locale);
            }
            catch (final IllegalArgumentException e) {
                throw new IllegalStateException(
                        "Could not format message with key " + key + " and format string \""
                                + format + "\" in locale " + locale,
                                e);
            }
            // This runs only when assertions are enabled; checkParameterCount returns true, so the
            // assert itself never fails.
            assert checkParameterCount(key, format, mf, args.length);
            return mf.format(args);
        }
        return format;
    }

    private String lookupText(final String key, boolean required, final Object[] args) {
        String s = findText(key, args);
        if(s == null && required) {
            reportMissingKey(key);
            // Required keys fall back to the normalized key, whereas optional keys return null
            // when not found.
            return normalizeKey(key);
        }
        return s;
    }

    private static boolean checkParameterCount(final String key, final String format, final MessageFormat mf, final int paramCount) {
        final int expectedParameterCount = mf.getFormatsByArgumentIndex().length;
        // Supplying fewer arguments than the format has placeholders is flagged; extra arguments
        // pass.
        assert Diagnostics.check((expectedParameterCount <= paramCount),
                "Incorrect parameter count for localization key \""
                        + key
                        + "\". Expected to find "
                        + paramCount
                        + " parameters but found " + expectedParameterCount
                        + " instead in localized text string \"" + format + "\"");
        return true;
    }

    protected abstract String findText(String key, Object[] args);

    protected void reportMissingKey(final String key) {
        final String msg = "Localized text for key \"" + key + "\" not found";
        Diagnostics.log.error(msg);
        assert Diagnostics.isValid(msg);
    }
}
