package com.drarovan.audio.prefs;

import java.util.List;

import unnamed.ContextAccess;
import unnamed.ObjectListParameter;
import unnamed.ReferenceStrength;
import unnamed.StringDescriptor;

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

    @Override
    protected void collectParameters( final List list )
    {
        super.collectParameters( list );
        addParameter( apiName(), list );
        addParameter( audioIoDevices(), list );
    }

    /** The name of the host API, as the audio system reports it. */
    public StringDescriptor apiName()
    {
        if( apiName == null ) {
            apiName = new StringDescriptor( "name", 7350, INSTANCE, "default", 0 );
        }
        return apiName;
    }

    /** The devices configured for the host API (owned: saved with the preferences). */
    public ObjectListParameter audioIoDevices()
    {
        if( audioIoDevices == null ) {
            audioIoDevices = new ObjectListParameter( "audio_io_devices", 7351, INSTANCE, AudioIoDeviceDescriptor.INSTANCE,
                ReferenceStrength.STRONG, "audio_io_device", 0, null, 0 );
        }
        return audioIoDevices;
    }

    private static StringDescriptor apiName;
    private static ObjectListParameter audioIoDevices;
}
