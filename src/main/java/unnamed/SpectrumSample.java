package unnamed;

/**
 * A point of a {@link SampleSpectrum}: a time in seconds, its weight (the onset intensity) and the further
 * values the analyser gives for it (may be null).
 */
public class SpectrumSample {

    public SpectrumSample(final double time, final double weight, final double[] spectrum) {
        this.time = time;
        this.weight = weight;
        this.spectrum = spectrum;
    }

    public double getTime() {
        return time;
    }

    public double getWeight() {
        return weight;
    }

    public double[] getSpectrum() {
        return spectrum;
    }

    private final double time;
    private final double weight;
    private final double[] spectrum;
}
