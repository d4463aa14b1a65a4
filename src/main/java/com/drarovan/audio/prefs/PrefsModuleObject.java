package com.drarovan.audio.prefs;

/** A module of the preferences (a group of settings of a device). */
public abstract class PrefsModuleObject extends PrefsComponentObject
{
    protected PrefsModuleObject() {}
}
