package unnamed;

/**
 * A text is not a number.
 */
public class NumberParseException extends Exception {

    public NumberParseException(final String text) {
        super("Not a number: \"" + text + "\"");
        this.text = text;
    }

    private final String text;
}
