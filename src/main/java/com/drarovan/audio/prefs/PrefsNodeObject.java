package com.drarovan.audio.prefs;

/** A node of the preferences: an object configured by the user (a device configuration). */
public abstract class PrefsNodeObject extends PrefsElementObject
{
    protected PrefsNodeObject() {}
}
