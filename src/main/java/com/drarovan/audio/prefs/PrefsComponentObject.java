package com.drarovan.audio.prefs;

/** A component of the preferences: a device state with members of its own. */
public abstract class PrefsComponentObject extends DeviceState
{
    protected PrefsComponentObject() {}
}
