package unnamed;

/**
 * A detected event in audio signal
 */
public class AnalysisPoint
{

    /**
     * Construct an immutable instance of {@link AnalysisPoint}.
     *
     * @param start The starting time of the event.
     * @param duration The duration of the event.
     * @param strength The strength of the event.
     * @param confidence The confidence of the event.
     */
    public AnalysisPoint(final double start,
                         final double duration,
                         final double strength,
                         final double confidence)
    {
        assert AnalysisModule.checkValid(start >= 0);
        assert AnalysisModule.checkValid(duration > 0);

        this.start = start;
        this.duration = duration;
        this.strength = strength;
        this.confidence = confidence;
    }

    public double getStart()
    {
        return start;
    }

    public double getDuration()
    {
        return duration;
    }

    public double getStrength()
    {
        return strength;
    }

    public double getConfidence()
    {
        return confidence;
    }

    private final double start;
    private final double duration;
    private final double strength;
    private final double confidence;
}
