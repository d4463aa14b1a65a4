package com.drarovan.audio.prefs;

/** A preferences node of the kinds the audio preferences keep (the concrete base of the device configurations). */
public class DefaultPrefsNode extends AbstractPrefsNode
{
    protected DefaultPrefsNode() {}
}
