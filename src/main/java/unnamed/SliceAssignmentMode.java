/*
 * Five ways of assigning slices, ids 0 to 4: chromatic, white or black keys, a select knob, or
 * velocity. Every constant reports the same path and fixed size. Each constant stores an
 * EnumDefinition that stays null until setBinding attaches it.
 */
package unnamed;

public enum SliceAssignmentMode implements com.drarovan.ramona.core.EnumValue
{
    KEY_CHROMATIC(0, "key_chromatic"),
    KEY_WHITE(1, "key_white"),
    KEY_BLACK(2, "key_black"),
    SELECT_KNOB(3, "select_knob"),
    VELOCITY(4, "velocity");
    
    private final int code;
    private final String label;
    /**
     * The only mutable state; getDescriptor returns null until it is set.
     */
    private EnumDefinition binding;
    
    private SliceAssignmentMode(int code, String label)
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
    
    @Override
    public int getSize()
    {
        // The same fixed value for all five constants, independent of the id.
        return 5304;
    }
    
    @Override
    public String getPath()
    {
        return "float_core.sliced_sample_slice_assignment_mode";
    }
    
    @Override
    public EnumDefinition getDescriptor()
    {
        return this.binding;
    }
    
    /**
     * The assertions reject a null argument and a second binding; with assertions disabled, a
     * later call overwrites the earlier one.
     */
    public void setBinding(EnumDefinition binding)
    {
        assert binding != null;
        assert this.binding == null;
        
        this.binding = binding;
    }
}
