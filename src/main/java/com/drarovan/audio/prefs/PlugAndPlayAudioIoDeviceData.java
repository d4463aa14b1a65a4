package com.drarovan.audio.prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * A device that appears when it is plugged in: its configuration for the audio system (PipeWire) and the settings
 * of its stereo output pairs, kept in the preferences until the device comes back.
 */
public class PlugAndPlayAudioIoDeviceData extends AudioIoDeviceData
{
    public PlugAndPlayAudioIoDeviceData() {}

    public PipeWireAudioDeviceConfigurationData getConfiguration()
    {
        return configuration;
    }

    public void setConfiguration( final PipeWireAudioDeviceConfigurationData configuration )
    {
        this.configuration = configuration;
    }

    /** The settings of the stereo output pairs, in the device's order. */
    public List<StereoAudioOutPortSettings> getStereoOutputs()
    {
        return List.copyOf( stereoOutputs );
    }

    public void addStereoOutput( final StereoAudioOutPortSettings settings )
    {
        assert Checks.check( settings != null );
        stereoOutputs.add( settings );
    }

    public void removeStereoOutput( final StereoAudioOutPortSettings settings )
    {
        stereoOutputs.remove( settings );
    }

    private PipeWireAudioDeviceConfigurationData configuration;
    private final List<StereoAudioOutPortSettings> stereoOutputs = new ArrayList<>();
}
