package com.drarovan.audio.prefs;

/** The class descriptor of a component of the preferences (a device state with members of its own). */
public interface PrefsComponentType extends DeviceStateType
{
}
