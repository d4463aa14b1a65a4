package com.drarovan.audio.prefs;

import unnamed.ModelObject;

/** An audio input/output device of the preferences: its name as the audio system reports it. */
public abstract class AudioIoDeviceData extends ModelObject
{
    protected AudioIoDeviceData() {}

    public String getDeviceName()
    {
        return AudioIoDeviceDescriptor.deviceName().getString( this );
    }

    public void setDeviceName( final String deviceName )
    {
        assert Checks.check( deviceName != null );
        AudioIoDeviceDescriptor.deviceName().setString( this, deviceName );
    }
}
