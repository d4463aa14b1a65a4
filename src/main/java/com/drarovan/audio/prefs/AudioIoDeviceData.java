package com.drarovan.audio.prefs;

import unnamed.ModelObject;

/** An audio input/output device of the preferences: its name as the audio system reports it. */
public abstract class AudioIoDeviceData extends ModelObject
{
    protected AudioIoDeviceData() {}

    public String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName( final String deviceName )
    {
        assert Checks.check( deviceName != null );
        this.deviceName = deviceName;
    }

    private String deviceName = "";
}
