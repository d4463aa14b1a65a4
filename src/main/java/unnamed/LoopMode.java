/*
 * Enumerates three loop modes, off, loop and ping-pong, with ids 0 to 2 and matching names. All of
 * them report the same path and fixed size, and each lazily holds an EnumDefinition that
 * setBinding attaches once.
 */
package unnamed;

public enum LoopMode implements com.drarovan.ramona.core.EnumValue
{
    OFF(0, "off"),
    LOOP(1, "loop"),
    PING_PONG(2, "ping_pong");
    
    private final int code;
    private final String label;
    /**
     * Null until setBinding runs, so getDescriptor returns null before then.
     */
    private EnumDefinition binding;
    
    private LoopMode(int code, String label)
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
        // The same constant for all three values; it does not depend on the id.
        return 960;
    }
    
    @Override
    public String getPath()
    {
        return "float_core.loop_mode";
    }
    
    @Override
    public EnumDefinition getDescriptor()
    {
        return this.binding;
    }
    
    /**
     * The assertions require a non-null argument and an unset field, so each constant is bound
     * once when assertions are enabled.
     */
    public void setBinding(EnumDefinition binding)
    {
        assert binding != null;
        assert this.binding == null;
        
        this.binding = binding;
    }
}
