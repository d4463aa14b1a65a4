/*
 * Converts four slice duration modes to and from text labels, so fromLabel(m.getLabel()) returns m
 * for each constant. Matching is exact and case-sensitive; an unknown label raises
 * IllegalArgumentException naming it, and null raises NullPointerException from the String switch.
 * The stored ints 0 to 3 are distinct and follow declaration order.
 */
package unnamed;

public enum SliceDurationMode {

    SLICE(0),
    FULL_SAMPLE(1),
    LOOP_FORWARD(2),
    LOOP_PING_PONG(3);

    public String getLabel() {
        switch (this) {
            case SLICE:
                return "slice";
            case FULL_SAMPLE:
                return "full-sample";
            case LOOP_FORWARD:
                return "loop-forward";
            case LOOP_PING_PONG:
                return "loop-ping-pong";
        }
        throw new IllegalStateException();
    }

    public static SliceDurationMode fromLabel(final String label) {
        switch(label) {
            case "slice":
                return SLICE;
            case "full-sample":
                return FULL_SAMPLE;
            case "loop-forward":
                return LOOP_FORWARD;
            case "loop-ping-pong":
                return LOOP_PING_PONG;
            default:
                throw new IllegalArgumentException("Unknown slice duration mode: " + label);
        }
    }

    SliceDurationMode(int mode) {
        this.value = mode;
    }

    private final int value;
}
