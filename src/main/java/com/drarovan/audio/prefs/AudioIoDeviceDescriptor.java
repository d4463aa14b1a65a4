package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ContextAccess;
import unnamed.FileItemParameter;
import unnamed.ObjectListParameter;
import unnamed.ReferenceStrength;
import unnamed.StringDescriptor;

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

    @Override
    protected void collectParameters( final List list )
    {
        super.collectParameters( list );
        addParameter( deviceName(), list );
        addParameter( configuration(), list );
        addParameter( stereoOutputs(), list );
    }

    /** The name of the device, as the audio system reports it. */
    public static StringDescriptor deviceName()
    {
        if( deviceName == null ) {
            deviceName = new StringDescriptor( "device_name", 53420, INSTANCE, "", 0 );
        }
        return deviceName;
    }

    /** How the device is reached through its audio system (owned). */
    public static FileItemParameter configuration()
    {
        if( configuration == null ) {
            configuration = new FileItemParameter( "configuration", 53421, INSTANCE,
                AudioDeviceConfigurationDescriptor.INSTANCE, ReferenceStrength.STRONG, "configuration", true, 0 );
        }
        return configuration;
    }

    /** The settings of the device's stereo output pairs, in the device's order (owned). */
    public static ObjectListParameter stereoOutputs()
    {
        if( stereoOutputs == null ) {
            stereoOutputs = new ObjectListParameter( "stereo_audio_out_port_settings", 53422, INSTANCE,
                PlugAndPlayStereoAudioOutPortSettings.INSTANCE, ReferenceStrength.STRONG, "stereo_audio_out_port_settings",
                0, null, 0 );
        }
        return stereoOutputs;
    }

    private static StringDescriptor deviceName;
    private static FileItemParameter configuration;
    private static ObjectListParameter stereoOutputs;
}
