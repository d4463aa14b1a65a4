package unnamed;

/** An onset found in a sample: a {@link SpectrumSample} under the name that the onset readers use. */
public class Onset extends SpectrumSample {

    public Onset(final double time, final double weight, final double[] spectrum) {
        super(time, weight, spectrum);
    }

    /** Whether the onset passes the filter: whether it is at least as strong as the least weight the filter asks. */
    public boolean matches(final double minimumWeight) {
        return getWeight() >= minimumWeight;
    }

    /** An onset placed by hand (or on a grid) at the time, of full weight. */
    public static Onset at(final double time) {
        return new Onset(time, 1.0, null);
    }

    /** How far (seconds) the slice that starts at the onset is moved from it. */
    public double getOffset() {
        return offset;
    }

    public void setOffset(final double offset) {
        this.offset = offset;
    }

    private double offset;
}
