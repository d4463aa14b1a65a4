/*
 * Action that, when run, inserts the owning visitor's chains into a chain list at a point's
 * clamped index, replacing or not as fixed at construction, and reports completion through the
 * listener.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractInsertionAction;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ListFlagCallback;
import unnamed.ModifierSet;

class ChainListDropOperation extends AbstractInsertionAction
{
    final ChainListInsertionPoint point;

    final boolean replace;
    final MultiDeviceInsertionVisitor owner;

    ChainListDropOperation(final MultiDeviceInsertionVisitor owner,
        final InsertionVisitor visitor, final InsertionPoint insertionPoint,
        final ModifierSet modifiers, final ChainListInsertionPoint point, final boolean replace)
    {
        super(visitor, insertionPoint, modifiers);
        this.point = point;
        this.replace = replace;
        this.owner = Objects.requireNonNull(owner);
    }

    /**
     * Reads owner.items at run time, so it inserts the visitor's current list. The clamped index
     * keeps the position within the list's size at that moment.
     */
    protected void execute(final CompletionListener onFinish)
    {
        ListFlagCallback chain = point.getChain();
        chain.insertChains(owner.items, point.getClampedIndex(), replace, onFinish);
    }

    /**
     * The callback must also be a CompletionListener, or the cast throws ClassCastException.
     */
    @Override
    protected void execute(final AsyncCallback callback)
    {
        execute((CompletionListener) callback);
    }
}
