package com.drarovan.audio.prefs;

/** The class descriptor of a preferences node (a device configuration). */
public interface PrefsNodeType extends PrefsElementType
{
}
