package unnamed;

/**
 * Writes the fields of the small JSON objects that the agent debug server answers with. A field is appended to a
 * builder that holds an object being written: {@code first} says whether it is the object's first field (no comma
 * before it). A value is written as it is (a number, a boolean, or JSON text made elsewhere, e.g. {@code "["} to
 * open an array); a string is quoted and escaped. The code calls this helper under several names ({@code JsonText},
 * {@code JsonFields}, {@code JsonAppender}, {@code ReportFields}, {@code JsonUtil}): those are subclasses of this one.
 */
public class Json {

    protected Json() {
    }

    /** Appends {@code "name": value}, the value written as it is ({@code null} for null). */
    public static void appendValue(final StringBuilder json, final boolean first, final String name,
            final Object value) {
        appendName(json, first, name);
        appendRaw(json, value);
    }

    /** Appends {@code "name": "value"}, the value quoted ({@code null} for null). */
    public static void appendString(final StringBuilder json, final boolean first, final String name,
            final String value) {
        appendName(json, first, name);
        json.append(quote(value));
    }

    public static void appendField(final StringBuilder json, final boolean first, final String name,
            final Object value) {
        appendValue(json, first, name, value);
    }

    public static void appendBoolean(final StringBuilder json, final boolean first, final String name,
            final boolean value) {
        appendValue(json, first, name, value);
    }

    public static void field(final StringBuilder json, final boolean first, final String name, final Object value) {
        appendValue(json, first, name, value);
    }

    public static void appendStringField(final StringBuilder json, final boolean first, final String name,
            final String value) {
        appendString(json, first, name, value);
    }

    public static void quotedField(final StringBuilder json, final boolean first, final String name,
            final String value) {
        appendString(json, first, name, value);
    }

    public static void appendText(final StringBuilder json, final boolean first, final String name,
            final String value) {
        appendString(json, first, name, value);
    }

    /** A remark in a report: the text as a JSON string. */
    public static String note(final String text) {
        return quote(text);
    }

    /** The text as a JSON string literal, or {@code null} for null. */
    public static String quote(final String text) {
        if (text == null) {
            return "null";
        }
        final StringBuilder out = new StringBuilder(text.length() + 2);
        out.append('"');
        for (int i = 0; i < text.length(); ++i) {
            final char c = text.charAt(i);
            switch (c) {
                case '"' -> out.append("\\\"");
                case '\\' -> out.append("\\\\");
                case '\n' -> out.append("\\n");
                case '\r' -> out.append("\\r");
                case '\t' -> out.append("\\t");
                case '\b' -> out.append("\\b");
                case '\f' -> out.append("\\f");
                default -> {
                    if (c < ' ' || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
            }
        }
        out.append('"');
        return out.toString();
    }

    private static void appendName(final StringBuilder json, final boolean first, final String name) {
        assert Checks.check(name != null);
        if (!first) {
            json.append(", ");
        }
        json.append(quote(name)).append(": ");
    }

    private static void appendRaw(final StringBuilder json, final Object value) {
        if (value instanceof Double || value instanceof Float) {
            final double number = ((Number) value).doubleValue();
            // JSON has no NaN or infinity: those are written as strings
            json.append(Double.isFinite(number) ? String.valueOf(value) : quote(String.valueOf(value)));
        } else {
            json.append(value);
        }
    }
}
