/*
 * Clip content holding one stored value, which is returned as is or, when marked scaled, adjusted
 * by the tempo of the track's project.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.TrackContext;

import unnamed.FixedPoint20;
import unnamed.TimeStretch;

public class ScaledValueClip
    extends ClipContent
{
    private final double baseValue;
    private final boolean scaled;

    public ScaledValueClip(final DataStream stream, final double baseValue, final boolean scaled)
    {
        super(stream);
        this.baseValue = baseValue;
        this.scaled = scaled;
    }

    // When scaled, the stored value is stretched by the project's tempo.
    public double getValue(final TrackContext track)
    {
        if (scaled) {
            // The tempo is read on every call, so the result follows tempo changes.
            final double bpm = track.getProject().getTempo().analyzedBpm();
            // The stretched value is snapped through FixedPoint20 before it is returned; the
            // unscaled path is not snapped.
            return FixedPoint20.snapAlias(TimeStretch.stretch(baseValue, bpm, null));
        }
        return baseValue;
    }
}
