package com.drarovan.audio.prefs;

/** A module of the preferences of the plain kind (the concrete one). */
public class DefaultPrefsModule extends AbstractPrefsModule
{
    public DefaultPrefsModule() {}
}
