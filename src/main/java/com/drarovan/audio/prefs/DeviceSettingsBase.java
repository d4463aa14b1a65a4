package com.drarovan.audio.prefs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings page of an audio device: a status text (what the audio system says of the device) that listeners
 * follow, whether the page is shown and active (only then is it refreshed), and how device channels are numbered.
 */
public abstract class DeviceSettingsBase
{
    protected DeviceSettingsBase() {}

    public String getStatus()
    {
        return status;
    }

    protected void setStatus( final String status )
    {
        assert Checks.check( status != null );
        this.status = status;
    }

    public void addStatusListener( final Runnable listener )
    {
        statusListeners.add( listener );
    }

    protected void fireStatusChanged()
    {
        for( final Runnable listener : statusListeners ) {
            listener.run();
        }
    }

    public boolean isShowing()
    {
        return false;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive( final boolean active )
    {
        this.active = active;
    }

    /** Asks the audio system again for what the page shows. */
    public abstract void refresh();

    /** Forgets what the audio system said. */
    public void reset()
    {
        status = "";
    }

    /** The channel numbers that the named port's channels have on the device (inputs or outputs). */
    protected abstract int[] mapValues( boolean isInput, String name, int[] channels );

    private String status = "";
    private volatile boolean active;
    private final List<Runnable> statusListeners = new CopyOnWriteArrayList<>();
}
