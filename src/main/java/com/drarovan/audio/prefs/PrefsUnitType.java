package com.drarovan.audio.prefs;

/** The class descriptor of a unit of the preferences (every descriptor of the preferences' state objects is one). */
public interface PrefsUnitType
{
}
