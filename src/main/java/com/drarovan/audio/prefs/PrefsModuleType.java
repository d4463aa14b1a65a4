package com.drarovan.audio.prefs;

/** The class descriptor of a module of the preferences. */
public interface PrefsModuleType extends PrefsComponentType
{
}
