package com.drarovan.audio.prefs;

/**
 * The configuration of an audio device reached through PipeWire: which PipeWire node the device is, and the sample
 * rate and block size asked of it (0: the node's default).
 */
public class PipeWireAudioDeviceConfigurationData extends DefaultPrefsNode
{
    public PipeWireAudioDeviceConfigurationData() {}

    public String getNodeName() { return nodeName; }

    public void setNodeName( final String nodeName )
    {
        assert Checks.check( nodeName != null );
        this.nodeName = nodeName;
    }

    public double getSampleRate() { return sampleRate; }

    public void setSampleRate( final double sampleRate )
    {
        assert Checks.check( sampleRate >= 0 );
        this.sampleRate = sampleRate;
    }

    public int getBlockSize() { return blockSize; }

    public void setBlockSize( final int blockSize )
    {
        assert Checks.check( blockSize >= 0 );
        this.blockSize = blockSize;
    }

    private String nodeName = "";
    private double sampleRate;
    private int blockSize;
}
