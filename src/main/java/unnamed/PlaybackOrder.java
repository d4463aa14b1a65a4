/*
 * Two playback order values, always_play with id 0 and round_robin with id 1, implementing
 * ExternalReference. Their path is float_core.multisample_zone_logic rather than a name derived
 * from the type, and each constant gets its EnumDefinition from one later setBinding call.
 */
package unnamed;

public enum PlaybackOrder implements com.drarovan.ramona.core.ExternalReference
{
    ALWAYS_PLAY(0, "always_play"),
    ROUND_ROBIN(1, "round_robin");
    
    private final int code;
    private final String label;
    /**
     * Null until setBinding is called, and getDescriptor returns it as is.
     */
    private EnumDefinition binding;
    
    private PlaybackOrder(int code, String label)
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
        // One fixed value shared by both constants.
        return 2027;
    }
    
    @Override
    public String getPath()
    {
        return "float_core.multisample_zone_logic";
    }
    
    @Override
    public EnumDefinition getDescriptor()
    {
        return this.binding;
    }
    
    /**
     * The assertions enforce a single non-null binding; with assertions disabled, nothing stops a
     * rebind.
     */
    public void setBinding(EnumDefinition binding)
    {
        assert binding != null;
        assert this.binding == null;
        
        this.binding = binding;
    }
}
