package com.drarovan.audio.prefs;

import unnamed.ContextAccess;

/** The class descriptor of an audio device configuration (the base of each audio system's configuration). */
public class AudioDeviceConfigurationDescriptor extends ContextAccess implements PrefsNodeType
{
    public static final AudioDeviceConfigurationDescriptor INSTANCE =
        new AudioDeviceConfigurationDescriptor( "audio_device_configuration", 5409 );

    protected AudioDeviceConfigurationDescriptor( final String name, final int id )
    {
        super( name, id );
    }

    @Override
    public Class getObjectClass()
    {
        return DefaultPrefsNode.class;
    }

    @Override
    public boolean isAbstract()
    {
        return this == INSTANCE;
    }
}
