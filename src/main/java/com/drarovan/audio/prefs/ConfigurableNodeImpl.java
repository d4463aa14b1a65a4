package com.drarovan.audio.prefs;

/** A configurable node as the root of its own copy (the canonical node of a configurable device). */
public class ConfigurableNodeImpl extends ConfigurableElementObject
{
    public ConfigurableNodeImpl( final ConfigurableNodeType type )
    {
        assert Checks.check( type != null );
        this.type = type;
    }

    @Override
    public unnamed.ContextAccess getContextAccess()
    {
        return type;
    }

    private final ConfigurableNodeType type;
}
