package com.drarovan.audio.prefs;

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
        return (PipeWireAudioDeviceConfigurationData) AudioIoDeviceDescriptor.configuration().getTarget( this );
    }

    public void setConfiguration( final PipeWireAudioDeviceConfigurationData configuration )
    {
        AudioIoDeviceDescriptor.configuration().setTarget( this, configuration );
    }

    /** The settings of the stereo output pairs, in the device's order. */
    public List<StereoAudioOutPortSettings> getStereoOutputs()
    {
        return List.copyOf( AudioIoDeviceDescriptor.stereoOutputs().getItems( this ) );
    }

    public void addStereoOutput( final StereoAudioOutPortSettings settings )
    {
        assert Checks.check( settings != null );
        AudioIoDeviceDescriptor.stereoOutputs().add( this, settings );
    }
}
