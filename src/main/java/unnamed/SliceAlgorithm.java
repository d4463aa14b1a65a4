package unnamed;

/** How a sliced sample file ("slicing-mode" in its slicing element) says its slices were found. */
public enum SliceAlgorithm
{
    ONSETS("onsets"),
    PITCH("pitch"),
    BEAT_DIVISION("beat-division"),
    EQUAL_DIVISION("equal-division"),
    MANUAL("manual");

    private final String label;

    SliceAlgorithm(final String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return this.label;
    }

    public static SliceAlgorithm fromLabel(final String label)
    {
        for (final SliceAlgorithm algorithm : values())
        {
            if (algorithm.label.equals(label))
                return algorithm;
        }
        throw new IllegalArgumentException("Unknown slicing mode: " + label);
    }
}
