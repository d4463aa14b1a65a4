package com.drarovan.audio.prefs;

import java.util.List;

import unnamed.ContextAccess;
import unnamed.DoubleDescriptor;
import unnamed.IntParameter;
import unnamed.StringDescriptor;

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

    @Override
    protected void collectParameters( final List list )
    {
        super.collectParameters( list );
        addParameter( nodeName(), list );
        addParameter( sampleRate(), list );
        addParameter( blockSize(), list );
    }

    /** The audio system's node that the device is. */
    public static StringDescriptor nodeName()
    {
        if( nodeName == null ) {
            nodeName = new StringDescriptor( "node_name", 54090, INSTANCE, "", 0 );
        }
        return nodeName;
    }

    /** The sample rate asked of the device (0: the node's default). */
    public static DoubleDescriptor sampleRate()
    {
        if( sampleRate == null ) {
            sampleRate = new DoubleDescriptor( "sample_rate", 54091, INSTANCE, 0.0, 0, 0.0, null );
        }
        return sampleRate;
    }

    /** The block size asked of the device (0: the node's default). */
    public static IntParameter blockSize()
    {
        if( blockSize == null ) {
            blockSize = new IntParameter( "block_size", 54092, INSTANCE, 0, 0, 0, Integer.MAX_VALUE );
        }
        return blockSize;
    }

    private static StringDescriptor nodeName;
    private static DoubleDescriptor sampleRate;
    private static IntParameter blockSize;
}
