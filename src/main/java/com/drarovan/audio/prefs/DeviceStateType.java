package com.drarovan.audio.prefs;

/** The class descriptor of the state of a device kept in the preferences. */
public interface DeviceStateType extends PrefsUnitType
{
}
