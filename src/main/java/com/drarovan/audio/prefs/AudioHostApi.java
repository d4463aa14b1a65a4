/*
 * Keeps a host API's name in the apiName parameter of AudioHostApiDescriptor rather than in a
 * field: the constructor writes it there, and getName and toString read it back.
 */
package com.drarovan.audio.prefs;

import unnamed.ContextAccess;
import unnamed.ModelObject;

/** An API through which the program reaches the audio hardware (PipeWire, ALSA, JACK, ...), by name. */
public class AudioHostApi extends ModelObject
{
    public AudioHostApi( final String name )
    {
        assert Checks.check( name != null && !name.isEmpty() );
        AudioHostApiDescriptor.INSTANCE.apiName().setRawValue( this, name );
    }

    protected AudioHostApi()
    {
        // Uses the same "default" name that apiName declares as its default value.
        this( "default" );
    }

    public String getName()
    {
        return AudioHostApiDescriptor.INSTANCE.apiName().getString( this );
    }

    @Override
    public ContextAccess getContextAccess()
    {
        return AudioHostApiDescriptor.INSTANCE;
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
