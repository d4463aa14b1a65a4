package com.drarovan.audio.prefs;

import unnamed.ContextAccess;

/**
 * The class descriptor of a configurable node (a device of the preferences): it names the descriptor of the state
 * that each of its nodes keeps.
 */
public class ConfigurableNodeType extends ContextAccess implements ConfigurableElementType
{
    protected ConfigurableNodeType( final String name, final int id, final ContextAccess stateDescriptor )
    {
        super( name, id );
        assert Checks.check( stateDescriptor != null );
        this.stateDescriptor = stateDescriptor;
    }

    /** The descriptor of the nodes' state. */
    public ContextAccess getStateDescriptor()
    {
        return stateDescriptor;
    }

    private final ContextAccess stateDescriptor;
}
