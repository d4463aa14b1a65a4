/*
 * Describes a position inside a device chain: either the gap before the device at index or, when
 * replacing, that device itself. It checks against the chain's current device count whether a drop
 * is still possible, refuses visitors when the chain is read-only, and dispatches to
 * visitDeviceChain on a DeviceInsertionVisitor. For a visitor that handles modulators but not
 * devices, a point onto a device is swapped for a point on that device's modulator grid.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.geom.Point2D;
import com.drarovan.flt.document.core.iface.clipboard.modulator.ModulatorGridInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.modulator.ModulatorGridVisitor;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.Checks;
import unnamed.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.ModulatorGrid;

public final class DeviceChainInsertionPoint extends DeviceInsertionPoint
{
    private final DeviceChain deviceChain;
    private final int index;
    /**
     * When true, the point lies onto the device at index, which it replaces, rather than the gap
     * before it.
     */
    private final boolean shouldReplace;
    private final boolean shouldInsertBeforeIfCantReplace;

    public DeviceChainInsertionPoint(final DeviceChain deviceChain, final int index,
        final InsertionOwner owner)
    {
        this(deviceChain, index, false, false, owner);
    }

    /**
     * Assertions, checked only when enabled, fix the range at construction. With 4 devices, index
     * may be 0 to 3 when replacing and 0 to 4 otherwise.
     */
    public DeviceChainInsertionPoint(final DeviceChain deviceChain, final int index,
        final boolean shouldReplace, final boolean shouldInsertBeforeIfCantReplace,
        final InsertionOwner owner)
    {
        super(owner);
        assert Checks.checkNotNull(deviceChain != null);
        assert Checks.check(index >= 0);
        assert Checks
            .check(shouldReplace ? index < deviceChain.getDeviceCount() : index <= deviceChain.getDeviceCount());
        this.deviceChain = deviceChain;
        this.index = index;
        this.shouldReplace = shouldReplace;
        this.shouldInsertBeforeIfCantReplace = shouldInsertBeforeIfCantReplace;
    }

    /**
     * Repeats the constructor's range check against the device count at call time, since devices
     * may be added or removed after the point is made. A negative index or a refusal from the base
     * class also rejects the drop.
     */
    @Override
    public boolean isDropAllowed()
    {
        if (index < 0)
        {
            return false;
        }
        else if (!super.isDropAllowed())
        {
            return false;
        }
        else if (shouldReplace)
        {
            if (index >= deviceChain.getDeviceCount())
            {
                return false;
            }
        }
        else
        {
            if (index > deviceChain.getDeviceCount())
            {
                return false;
            }
        }
        return super.isDropAllowed();
    }

    @Override
    public MetadataHolder getTargetChain()
    {
        return (MetadataHolder) deviceChain;
    }

    /**
     * A read-only chain rejects every visitor before the base class is asked.
     */
    protected boolean canDropOn(final DeviceInsertionVisitor visitor)
    {
        if (deviceChain.isReadOnly())
        {
            return false;
        }
        return super.canAccept(visitor);
    }

    @Override
    protected boolean isSameAs(final InsertionPoint anotherPoint)
    {
        final DeviceChainInsertionPoint point = (DeviceChainInsertionPoint) anotherPoint;
        return (deviceChain == point.deviceChain) && (index == point.index)
            && (shouldReplace == point.shouldReplace)
            && (shouldInsertBeforeIfCantReplace == point.shouldInsertBeforeIfCantReplace);
    }

    protected InsertionAction dispatchTo(final DeviceInsertionVisitor visitor, final ModifierSet modifiers)
    {
        return visitor.visitDeviceChain(this, modifiers);
    }

    public DeviceChain getDeviceChain()
    {
        return deviceChain;
    }

    /**
     * Caps index at the current count: index 5 in a chain now holding 3 devices yields 3, which is
     * an append at the end.
     */
    public int getClampedIndex()
    {
        return Math.min(index, deviceChain.getDeviceCount());
    }

    public Device getDeviceAtIndex()
    {
        assert Checks.check(index < deviceChain.getDeviceCount());
        return deviceChain.getDevice(index);
    }

    /** The device the point lies onto (the one it replaces); only when it has one. */
    public Device getTargetItem()
    {
        assert Checks.check(hasTargetItem());
        return getDeviceAtIndex();
    }

    /**
     * Onto only when replacing and the index still names a device. With 3 devices, index 3 gives
     * false even if shouldReplace is set.
     */
    @Override
    public boolean isDropOnto()
    {
        if (!shouldReplace)
        {
            return false;
        }
        else if (index >= deviceChain.getDeviceCount())
        {
            return false;
        }
        return true;
    }

    /**
     * Meaningful only for replacing points, as the assertion requires.
     */
    public boolean shouldInsertBefore()
    {
        assert Checks.check(shouldReplace);
        return shouldInsertBeforeIfCantReplace;
    }

    @Override
    protected String describe()
    {
        return "deviceChain=" + deviceChain.getId() + ",index=" + index +
            ",shouldReplace=" + shouldReplace + ",shouldInsertBeforeIfCantReplace=" +
            shouldInsertBeforeIfCantReplace;
    }

    /**
     * The grid point takes the grid's own position and has no owner. Every other case is left to
     * the base class.
     */
    @Override
    protected InsertionPoint adaptForModulatorGrid(final InsertionVisitor visitor)
    {
        // A visitor that only takes modulators is redirected to the target device's modulator grid
        if (isDropOnto()
            && (!visitor.accepts(DeviceInsertionVisitor.class))
            && visitor.accepts(ModulatorGridVisitor.class))
        {
            Device hostDevice = getDeviceAtIndex();
            ModulatorGrid grid = hostDevice.getModulatorGrid();
            Point2D position = grid.getPosition();
            return new ModulatorGridInsertionPoint(grid, position.getX(), position.getY(), null);
        }
        else
        {
            return super.adaptForModulatorGrid(visitor);
        }

    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return getTargetChain();
    }

    /**
     * A visitor that does not implement DeviceInsertionVisitor makes the cast throw
     * ClassCastException.
     */
    @Override
    protected boolean canAccept(final InsertionVisitor visitor)
    {
        return canDropOn((DeviceInsertionVisitor) visitor);
    }

    @Override
    protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
    {
        return dispatchTo((DeviceInsertionVisitor) visitor, modifiers);
    }
}
