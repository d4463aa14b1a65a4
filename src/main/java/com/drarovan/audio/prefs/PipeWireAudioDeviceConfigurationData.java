package com.drarovan.audio.prefs;

/**
 * The configuration of an audio device reached through PipeWire: which PipeWire node the device is, and the sample
 * rate and block size asked of it (0: the node's default).
 */
public class PipeWireAudioDeviceConfigurationData extends DefaultPrefsNode
{
    public PipeWireAudioDeviceConfigurationData() {}

    public String getNodeName() { return AudioDeviceConfigurationDescriptor.nodeName().getString( this ); }

    public void setNodeName( final String nodeName )
    {
        assert Checks.check( nodeName != null );
        AudioDeviceConfigurationDescriptor.nodeName().setString( this, nodeName );
    }

    public double getSampleRate() { return AudioDeviceConfigurationDescriptor.sampleRate().getDouble( this ); }

    public void setSampleRate( final double sampleRate )
    {
        assert Checks.check( sampleRate >= 0 );
        AudioDeviceConfigurationDescriptor.sampleRate().setDouble( this, sampleRate );
    }

    public int getBlockSize() { return AudioDeviceConfigurationDescriptor.blockSize().getIntValue( this ); }

    public void setBlockSize( final int blockSize )
    {
        assert Checks.check( blockSize >= 0 );
        AudioDeviceConfigurationDescriptor.blockSize().setIntValue( this, blockSize );
    }
}
