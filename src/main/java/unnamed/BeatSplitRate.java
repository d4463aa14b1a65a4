/*
 * Lists note subdivisions, each with a tick count where a whole note is 96 ticks, and maps each
 * constant to a lowercase text name and back again; fromName accepts exactly the strings that
 * getName returns.
 */
package unnamed;

public enum BeatSplitRate {
    /**
     * Plain values halve at each step (96, 48, 24, 12, 6, 3), and each triplet is two thirds of
     * its plain value, e.g. a quarter triplet is 24 * 2 / 3 = 16.
     */
    WHOLE(96), HALF(48), QUARTER(24), QUARTER_TRIPLET(16), EIGHT(12),
    EIGHT_TRIPLET(8), SIXTEENTH(6), SIXTEENTH_TRIPLET(4),
    THIRTYSECOND(3), THIRTYSECOND_TRIPLET(2);

    private final int ticks;

    BeatSplitRate(final int ticks) {
        this.ticks = ticks;
    }

    public String getName() {
        return switch (this) {
            case WHOLE -> "whole";
            case HALF -> "half";
            case QUARTER -> "quarter";
            case QUARTER_TRIPLET -> "quarter-triplet";
            case EIGHT -> "eight";
            case EIGHT_TRIPLET -> "eight-triplet";
            case SIXTEENTH -> "sixteenth";
            case SIXTEENTH_TRIPLET -> "sixteenth-triplet";
            case THIRTYSECOND -> "thirtysecond";
            case THIRTYSECOND_TRIPLET -> "thirtysecond_triplet";
        };
    }

    /**
     * Matching is exact and case-sensitive, so "Quarter" throws IllegalArgumentException, and a
     * null name makes the string switch throw NullPointerException.
     */
    public static BeatSplitRate fromName(String name) {
        return switch (name) {
            case "whole" -> WHOLE;
            case "half" -> HALF;
            case "quarter" -> QUARTER;
            case "quarter-triplet" -> QUARTER_TRIPLET;
            case "eight" -> EIGHT;
            case "eight-triplet" -> EIGHT_TRIPLET;
            case "sixteenth" -> SIXTEENTH;
            case "sixteenth-triplet" -> SIXTEENTH_TRIPLET;
            case "thirtysecond" -> THIRTYSECOND;
            case "thirtysecond_triplet" -> THIRTYSECOND_TRIPLET;
            default -> throw new IllegalArgumentException("Unknown beat split rate: " + name);
        };
    }
}
