package com.drarovan.audio.prefs;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ContextAccess;

/** The class descriptor of an audio input/output device of the preferences (the base of each kind of device). */
public class AudioIoDeviceDescriptor extends ContextAccess
{
    public static final AudioIoDeviceDescriptor INSTANCE = new AudioIoDeviceDescriptor( "audio_io_device", 5342 );

    protected AudioIoDeviceDescriptor( final String name, final int id )
    {
        super( name, id );
    }

    @Override
    public Class getObjectClass()
    {
        return AudioIoDeviceData.class;
    }

    @Override
    public boolean isAbstract()
    {
        return this == INSTANCE;
    }

    /** The hook where a kind of device makes its object (null: the plain device has none of its own). */
    protected AudioIoDeviceData createDeviceData()
    {
        return null;
    }

    @Override
    protected MetadataHolder createInstance()
    {
        return createDeviceData();
    }
}
