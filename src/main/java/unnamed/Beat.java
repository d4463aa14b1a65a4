package unnamed;

/**
 * A beat detected in audio, at a time in seconds.
 */
public final class Beat implements PositionedItem {

    public Beat(final double time) {
        assert AnalysisModule.checkArgument(time >= 0);
        this.time = time;
    }

    public double getTime() {
        return time;
    }

    /** @return The position of the beat, its time in seconds */
    public double getPosition() {
        return time;
    }

    private final double time;
}
