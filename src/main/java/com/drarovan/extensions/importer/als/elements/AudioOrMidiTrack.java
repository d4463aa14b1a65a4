/*
 * Adds monitoring to the shared track setup, using the device chain's monitoring mode as an index
 * into MonitorMode.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.MonitorMode;
import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.ImportContext;

public class AudioOrMidiTrack extends ConcreteTrack
{
    public AudioOrMidiTrack(final ImportContext context, final TrackGroup group, final String id)
    {
        super(context, group, id);
    }
    
    @Override
    protected void configure()
    {
        super.configure();
        
        final int value = getDeviceChain().getMonitoringMode();
        final MonitorMode[] values = MonitorMode.values();
        // Negative values or values past the last constant leave the monitor mode as it was; e.g.
        // 1 selects MonitorMode.values()[1].
        if (value >= 0 && value < values.length)
        {
            getTrack().setMonitorMode(values[value]);
        }
    }
}
