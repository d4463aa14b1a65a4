package com.drarovan.audio.prefs;

import unnamed.ModelObject;

/** An object of the preferences (a device configuration, a setting group). */
public abstract class PrefsElementObject extends ModelObject
{
    protected PrefsElementObject() {}
}
