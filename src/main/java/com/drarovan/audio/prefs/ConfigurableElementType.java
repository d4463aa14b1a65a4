package com.drarovan.audio.prefs;

/** The class descriptor of a configurable element of the preferences (a device with a state of its own). */
public interface ConfigurableElementType
{
}
