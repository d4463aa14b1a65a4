/*
 * Represents a place in a drum mixer channel's list of chains where devices can be put, either
 * between chains at an index or onto the chain at that index. asInsertion and asDropOnto convert
 * between the two modes, and the second flag records which side of the target chain a later
 * insertion falls on. Visitors reach it through dispatch, which forwards to visitDrumMixerChannel.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.Chain;
import unnamed.Checks;
import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.ValueRangeListener;

public final class DrumMixerChannelInsertionPoint extends DeviceInsertionPoint
{
    private final ValueRangeListener mixerChannel;
    private final int index;
    /**
     * When true, index names an existing chain to drop onto; when false, it is a gap position
     * between chains.
     */
    private final boolean shouldDropOnto;
    /**
     * Only read when converting a drop-onto point back to an insertion: true inserts before the
     * chain, false after it.
     */
    private final boolean shouldDropBeforeIfCantDropOnto;

    public DrumMixerChannelInsertionPoint(final ValueRangeListener mixerChannel, final int index,
        final InsertionOwner owner)
    {
        this(mixerChannel, index, false, false, owner);
    }

    public DrumMixerChannelInsertionPoint(final ValueRangeListener mixerChannel, final int index,
        final boolean shouldDropOnto, final boolean shouldDropBeforeIfCantDropOnto,
        final InsertionOwner owner)
    {
        super(owner);
        this.mixerChannel = mixerChannel;
        this.index = index;
        this.shouldDropOnto = shouldDropOnto;
        this.shouldDropBeforeIfCantDropOnto = shouldDropBeforeIfCantDropOnto;
    }

    public ValueRangeListener getMixerChannel()
    {
        return mixerChannel;
    }

    public int getIndex()
    {
        return index;
    }

    @Override
    public boolean isDropOnto()
    {
        return shouldDropOnto;
    }

    @Override
    protected boolean isSameAs(final InsertionPoint anotherPoint)
    {
        // The cast expects another DrumMixerChannelInsertionPoint; any other type throws
        // ClassCastException.
        final DrumMixerChannelInsertionPoint point = (DrumMixerChannelInsertionPoint) anotherPoint;
        return (mixerChannel == point.mixerChannel) && (index == point.index)
            && (shouldDropOnto == point.shouldDropOnto)
            && (shouldDropBeforeIfCantDropOnto == point.shouldDropBeforeIfCantDropOnto);
    }

    @Override
    public MetadataHolder getTargetChain()
    {
        // Assumes the mixer channel object also implements MetadataHolder.
        return (MetadataHolder) mixerChannel;
    }

    protected InsertionAction dispatchTo(final DeviceInsertionVisitor visitor, final ModifierSet modifiers)
    {
        return visitor.visitDrumMixerChannel(this, modifiers);
    }

    public DrumMixerChannelInsertionPoint asInsertion()
    {
        if (!shouldDropOnto)
        {
            return this;
        }
        else
        {
            // For example, a drop onto index 2 with the flag false becomes an insertion at 3, just
            // after that chain.
            return new DrumMixerChannelInsertionPoint(mixerChannel,
                shouldDropBeforeIfCantDropOnto ? index : (index + 1), getOwner());
        }
    }

    public DrumMixerChannelInsertionPoint asDropOnto()
    {
        if (shouldDropOnto)
        {
            return this;
        }
        else if (index >= mixerChannel.getChainCount())
        {
            if (mixerChannel.getChainCount() == 0)
            {
                // An empty channel has no chain to target.
                return null;
            }
            return new DrumMixerChannelInsertionPoint(mixerChannel,
                mixerChannel.getChainCount() - 1, true, false, getOwner());
        }
        return new DrumMixerChannelInsertionPoint(mixerChannel, index, true, true, getOwner());
    }

    public Chain getDropTarget()
    {
        // Only valid in drop-onto mode, where index names an existing chain.
        assert Checks.check(shouldDropOnto);
        return mixerChannel.getChain(index);
    }

    @Override
    protected String describe()
    {
        return "index=" + index + ",shouldDropOnto=" + shouldDropOnto +
            ",shouldDropBeforeIfCantDropOnto=" + shouldDropBeforeIfCantDropOnto;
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
