/*
 * Describes a position in a list of chains where devices may be dropped: either a gap between
 * entries (index 0 up to the chain count) or onto the entry at index. Flags chosen at construction
 * decide which, and whether a drop that can't land onto an entry goes before it rather than after.
 * Dispatch casts the visitor to DeviceInsertionVisitor and calls visitChainList.
 * MultiDeviceInsertionVisitor turns an onto point into a gap point before building its operation.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.Checks;
import unnamed.Chain;
import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ListFlagCallback;
import unnamed.ModifierSet;

public class ChainListInsertionPoint extends DeviceInsertionPoint
{
    private final ListFlagCallback chain;
    private final int index;
    /**
     * When true, the point targets the chain at index itself rather than the gap before it.
     */
    private final boolean shouldDropOnto;
    private final boolean shouldDropBeforeIfCantDropOnto;

    public ChainListInsertionPoint(final ListFlagCallback chain, final int index,
        final InsertionOwner owner)
    {
        this(chain, index, false, false, owner);
    }

    /**
     * The assertions, checked only when assertions are enabled, require index < count when
     * dropping onto and index <= count otherwise. For example, with 3 chains, index 3 is a valid
     * gap but not a valid target.
     */
    public ChainListInsertionPoint(final ListFlagCallback container, final int index,
        final boolean shouldDropOnto, final boolean shouldDropBeforeIfCantDropOnto,
        final InsertionOwner owner)
    {
        super(owner);
        assert Checks.check(container != null);
        assert Checks.check(index >= 0);
        assert Checks.check(shouldDropOnto ? index < container.getChainCount() : true);
        assert Checks.check(shouldDropOnto == false ? index <= container.getChainCount() : true);
        this.chain = container;
        this.index = index;
        this.shouldDropOnto = shouldDropOnto;
        this.shouldDropBeforeIfCantDropOnto = shouldDropBeforeIfCantDropOnto;
    }

    @Override
    public MetadataHolder getTargetChain()
    {
        return (MetadataHolder) chain;
    }

    public ListFlagCallback getChain()
    {
        return chain;
    }

    /**
     * Caps the stored index at the current count, since the list may shrink after construction:
     * index 4 with 2 chains gives 2.
     */
    public int getClampedIndex()
    {
        return Math.min(index, chain.getChainCount());
    }

    /**
     * Callers must check hasDropTarget first, because the index is not clamped here.
     */
    public Chain getItemAtIndex()
    {
        assert Checks.check(hasDropTarget());
        return chain.getChain(index);
    }

    @Override
    public boolean isDropOnto()
    {
        return hasDropTarget();
    }

    /**
     * True only when dropping onto was asked for and index still names an existing chain. It is
     * re-evaluated against the current count on each call.
     */
    public boolean hasDropTarget()
    {
        if (!this.shouldDropOnto)
        {
            return false;
        }
        else if (index >= chain.getChainCount())
        {
            return false;
        }
        return true;
    }

    public boolean shouldInsertBefore()
    {
        return shouldDropBeforeIfCantDropOnto;
    }

    @Override
    protected boolean isSameAs(final InsertionPoint anotherPoint)
    {
        final ChainListInsertionPoint point = (ChainListInsertionPoint) anotherPoint;
        return (chain == point.chain) && (index == point.index)
            && (shouldDropOnto == point.shouldDropOnto)
            && (shouldDropBeforeIfCantDropOnto == point.shouldDropBeforeIfCantDropOnto);
    }

    protected InsertionAction dispatchTo(final DeviceInsertionVisitor visitor, final ModifierSet modifiers)
    {
        return visitor.visitChainList(this, modifiers);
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
