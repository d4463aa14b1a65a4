package com.drarovan.audio.prefs;

import unnamed.ContextAccess;

/** The class descriptor of {@link NamedAudioBuses}. */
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
}
