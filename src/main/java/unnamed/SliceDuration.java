package unnamed;

/** Where each slice of a sliced sample stops playing: at the next slice, at the end of the sample, or looping. */
public enum SliceDuration implements com.drarovan.ramona.core.EnumValue
{
    SLICE_END(0, "slice_end"),
    SAMPLE_END(1, "sample_end"),
    LOOP_FORWARD(2, "loop_forward"),
    LOOP_PING_PONG(3, "loop_ping_pong");

    private final int code;
    private final String label;
    private EnumDefinition binding;

    private SliceDuration(int code, String label)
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

    /** The number of slice duration modes. */
    @Override
    public int getSize()
    {
        return values().length;
    }

    @Override
    public String getPath()
    {
        return "float_core.sliced_sample_slice_duration_mode";
    }

    @Override
    public EnumDefinition getDescriptor()
    {
        return this.binding;
    }

    public void setBinding(EnumDefinition binding)
    {
        assert binding != null;
        assert this.binding == null;

        this.binding = binding;
    }
}
