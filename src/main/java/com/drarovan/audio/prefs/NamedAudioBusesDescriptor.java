package com.drarovan.audio.prefs;

import java.util.List;

import unnamed.ContextAccess;
import unnamed.ObjectProperty;

/** The class descriptor of {@link NamedAudioBuses}: the names of the buses, by bus index (saved with the preferences). */
public class NamedAudioBusesDescriptor extends ContextAccess
{
    public static final NamedAudioBusesDescriptor INSTANCE = new NamedAudioBusesDescriptor();

    private NamedAudioBusesDescriptor()
    {
        super( "named_audio_buses", 736 );
    }

    @Override
    public Class getObjectClass()
    {
        return NamedAudioBuses.class;
    }

    @Override
    protected void collectParameters( final List list )
    {
        super.collectParameters( list );
        addParameter( names(), list );
    }

    /** The names of the buses (texts, null for a bus without a name), in bus order. */
    public ObjectProperty names()
    {
        if( names == null ) {
            names = new ObjectProperty( "names", 7360, INSTANCE, 0 );
        }
        return names;
    }

    private static ObjectProperty names;
}
