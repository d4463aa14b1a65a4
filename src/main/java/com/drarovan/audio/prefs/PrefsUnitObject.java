package com.drarovan.audio.prefs;

import unnamed.ModelObject;

/** A unit of the preferences' state (the base of the device states). */
public abstract class PrefsUnitObject extends ModelObject
{
    protected PrefsUnitObject() {}
}
