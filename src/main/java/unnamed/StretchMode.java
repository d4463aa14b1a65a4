/*
 * Enumerates six sample-player stretch modes, each with an id matching its declaration order and a
 * lowercase name, reported under path "float_core.sample_player_stretch_mode".
 */
package unnamed;

/** How a sample player stretches its sample to the tempo. */
public enum StretchMode implements com.drarovan.ramona.core.ExternalReference, WarpSetting
{
    RAW(0, "raw"),
    REPITCH(1, "repitch"),
    CYCLES(2, "cycles"),
    FRAGMENTS(3, "fragments"),
    SPECTRAL(4, "spectral"),
    TEXTURES(5, "textures");

    private final int code;
    private final String label;

    private StretchMode(int code, String label)
    {
        assert label != null;
        assert !label.isEmpty();

        this.code = code;
        this.label = label;
    }

    @Override
    public int getId()
    {
        return this.code;
    }

    @Override
    public String getName()
    {
        return this.label;
    }

    /** The number of stretch modes. */
    @Override
    public int getSize()
    {
        // Counts the constants at call time, so six here; adding a mode raises it.
        return values().length;
    }

    @Override
    public String getPath()
    {
        return "float_core.sample_player_stretch_mode";
    }

    @Override
    public EnumDefinition getDescriptor()
    {
        // No definition is ever bound to these constants, so callers always get null.
        return null;
    }
}
