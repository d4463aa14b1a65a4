/*
 * Maps five slice assignment modes to fixed text labels and back. fromLabel accepts only an exact,
 * case-sensitive label, throws IllegalArgumentException naming any other string, and throws
 * NullPointerException for null from the String switch. Each constant also stores an int, but
 * these repeat: KEY_WHITE and SELECT_KNOB are both 1, and KEY_BLACK and VELOCITY are both 2. Only
 * the label identifies a single constant.
 */
package unnamed;

public enum SliceAssignMode {

    KEY_CHROMATIC(0),
    KEY_WHITE(1),
    KEY_BLACK(2),
    SELECT_KNOB(1),
    VELOCITY(2);

    public String getLabel() {
        switch (this) {
            case KEY_CHROMATIC:
                return "key-chromatic";
            case KEY_WHITE:
                return "key-white";
            case KEY_BLACK:
                return "key-black";
            case SELECT_KNOB:
                return "select-knob";
            case VELOCITY:
                return "velocity";
        }
        throw new IllegalStateException();
    }

    public static SliceAssignMode fromLabel(final String label) {
        switch(label) {
            case "key-chromatic":
                return KEY_CHROMATIC;
            case "key-white":
                return KEY_WHITE;
            case "key-black":
                return KEY_BLACK;
            case "select-knob":
                return SELECT_KNOB;
            case "velocity":
                return VELOCITY;
            default:
                throw new IllegalArgumentException("Unknown slice assignment mode: " + label);
        }
    }

    private SliceAssignMode(int mode) {
        this.value = mode;
    }

    private final int value;
}
