/*
 * Targets a whole device chain, with no index or flags, and dispatches to visitIntelligentDevice
 * on a DeviceInsertionVisitor. It has no owner, and two points are equal when they hold the same
 * chain object. MultiDeviceInsertionVisitor answers it with null.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import unnamed.InsertionAction;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

public final class IntelligentDeviceInsertionPoint extends DeviceInsertionPoint
{
    private final DeviceChain deviceChain;

    /**
     * Unlike the assertion checks in the other points, this null check always runs and throws
     * NullPointerException at construction.
     */
    public IntelligentDeviceInsertionPoint(final DeviceChain deviceChain)
    {
        super(null);
        if (deviceChain == null)
        {
            throw new NullPointerException();
        }
        this.deviceChain = deviceChain;
    }

    @Override
    public MetadataHolder getTargetChain()
    {
        return (MetadataHolder) deviceChain;
    }

    public DeviceChain getDeviceChain()
    {
        return deviceChain;
    }

    @Override
    protected boolean isSameAs(final InsertionPoint anotherPoint)
    {
        final IntelligentDeviceInsertionPoint point = (IntelligentDeviceInsertionPoint) anotherPoint;
        return (deviceChain == point.deviceChain);
    }

    protected InsertionAction dispatchTo(final DeviceInsertionVisitor visitor, final ModifierSet modifiers)
    {
        return visitor.visitIntelligentDevice(this, modifiers);
    }

    /**
     * Identifies the point by the chain's id alone, since it has no other state.
     */
    @Override
    protected String describe()
    {
        return "deviceChain=" + deviceChain.getId();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return getTargetChain();
    }

    @Override
    protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
    {
        return dispatchTo((DeviceInsertionVisitor) visitor, modifiers);
    }

}
