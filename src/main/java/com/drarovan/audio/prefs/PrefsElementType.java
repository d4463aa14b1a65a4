package com.drarovan.audio.prefs;

/** The class descriptor of a preferences element (every descriptor of the preferences' objects is one). */
public interface PrefsElementType
{
}
