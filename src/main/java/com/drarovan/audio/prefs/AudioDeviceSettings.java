package com.drarovan.audio.prefs;

import com.drarovan.audio.system.AudioSystem;

/**
 * The settings page of the audio device that the audio system offers: its port layout, as the audio system reports
 * it through the {@link PortLayoutBuilder} callbacks when the page is refreshed.
 */
public class AudioDeviceSettings extends PortLayoutBuilder
{
    public AudioDeviceSettings( final AudioSystem audioSystem )
    {
        assert Checks.check( audioSystem != null );
        this.audioSystem = audioSystem;
    }

    public AudioSystem getAudioSystem()
    {
        return audioSystem;
    }

    /** Asks the audio system for its layout again (and its status). */
    @Override
    public void refresh()
    {
        startClients();
        audioSystem.reportLayout( this );
        finish();
        updateStatus( audioSystem.getStatus() );
    }

    /** A port's channels are numbered on the device as reported. */
    @Override
    protected int mapValue( final boolean isInput, final String name, final int value )
    {
        return value;
    }

    private final AudioSystem audioSystem;
}
