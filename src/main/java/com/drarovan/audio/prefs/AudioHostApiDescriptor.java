package com.drarovan.audio.prefs;

import unnamed.ContextAccess;

/** The class descriptor of {@link AudioHostApi}. */
public class AudioHostApiDescriptor extends ContextAccess
{
    public static final AudioHostApiDescriptor INSTANCE = new AudioHostApiDescriptor();

    private AudioHostApiDescriptor()
    {
        super( "audio_host_api", 735 );
    }

    @Override
    public Class getObjectClass()
    {
        return AudioHostApi.class;
    }
}
