package unnamed;

/**
 * What the slice editor edits: the slices themselves, or one of the three zone parameters that each slice modulates.
 */
public enum SliceMode
{
    SLICES("sampler.slice_mode.slices"),
    P1("sampler.slice_mode.parameter_1"),
    P2("sampler.slice_mode.parameter_2"),
    P3("sampler.slice_mode.parameter_3");

    private final String key;

    SliceMode(final String key)
    {
        this.key = key;
    }

    /** The localized name, as mouse descriptions show it. */
    public String getName()
    {
        return Messages.get(this.key);
    }
}
