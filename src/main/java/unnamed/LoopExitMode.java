/*
 * Enumerates three loop exit modes, each pairing a numeric id with a lowercase name. All constants
 * share one path and one fixed size value, and each holds an EnumDefinition that is attached later
 * through setBinding.
 */
package unnamed;

public enum LoopExitMode implements com.drarovan.ramona.core.EnumValue
{
    OFF(0, "off"),
    JUMP_TO_LOOP_END(1, "jump_to_loop_end"),
    WAIT_FOR_LOOP(2, "wait_for_loop");
    
    private final int code;
    private final String label;
    /**
     * Stays null, and so does getDescriptor's result, until setBinding is called for this
     * constant.
     */
    private EnumDefinition binding;
    
    private LoopExitMode(int code, String label)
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
        // Returns the same fixed value for every constant, whatever its id.
        return 5684;
    }
    
    @Override
    public String getPath()
    {
        return "float_core.loop_exit_mode";
    }
    
    @Override
    public EnumDefinition getDescriptor()
    {
        return this.binding;
    }
    
    /**
     * The assertions allow one non-null binding per constant; when assertions are disabled, a
     * second call silently replaces the first.
     */
    public void setBinding(EnumDefinition binding)
    {
        assert binding != null;
        assert this.binding == null;
        
        this.binding = binding;
    }
}
