/*
 * Base for insertion points inside device containers. Each subclass supplies the chain holder
 * through getTargetChain, and the track context and metadata target are derived from that holder.
 * All of these points take DeviceInsertionVisitor visitors.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.InsertionOwner;
import unnamed.InsertionVisitor;

public abstract class DeviceInsertionPoint extends DocumentInsertionPoint
{
    protected DeviceInsertionPoint(final InsertionOwner owner)
    {
        super(owner);
    }

    /**
     * Final so every device point finds its track the same way, through the holder's TrackContext
     * extension.
     */
    @Override
    public final TrackContext getTarget()
    {
        return (TrackContext) getTargetChain().getExtension(TrackContext.class);
    }

    public abstract MetadataHolder getTargetChain();

    @Override
    public Class<? extends InsertionVisitor> visitorType()
    {
        return DeviceInsertionVisitor.class;
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return getTargetChain();
    }
}
