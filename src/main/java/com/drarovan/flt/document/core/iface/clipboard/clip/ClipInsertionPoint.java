/*
 * Base for clip insertion points that take their snap settings from a track context at
 * construction and require those settings to match when points are compared.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.iface.TrackContext;

import unnamed.InsertionOwner;
import unnamed.InsertionPointBase;
import unnamed.TrackSource;

public abstract class ClipInsertionPoint
    extends DocumentInsertionPoint
{
    private final boolean snapStart;
    private final boolean snapEnd;

    protected ClipInsertionPoint(final TrackContext tc, final InsertionOwner owner)
    {
        super(owner);
        // The snap flags are copied once, so later snap changes in the context do not affect this
        // point.
        snapStart = tc.getSnap(true);
        snapEnd = tc.getSnap(false);
    }

    abstract public TrackSource getSourceTrack();

    @Override
    protected boolean matchesPoint(final InsertionPointBase p)
    {
        final ClipInsertionPoint cast = (ClipInsertionPoint)p;
        // Points built under different snap settings never match.
        return (snapStart == cast.snapStart) && (snapEnd == cast.snapEnd);
    }
}
