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
}
