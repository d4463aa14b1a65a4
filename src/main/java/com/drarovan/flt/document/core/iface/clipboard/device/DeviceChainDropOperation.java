/*
 * Defers a drop into a device chain until the insertion action runs. It then hands the chain, the
 * clamped index of the drop point and the replace flag to the owner's applyDrop, which does the
 * work and reports to the listener. The callback form of execute only casts and forwards to the
 * listener form.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.master.device.DeviceChain;

import java.util.Objects;

import unnamed.AbstractInsertionAction;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

/** The drop of chains (layers, pads' chains) into a device chain at an index: the owner's items go there. */
class DeviceChainDropOperation extends AbstractInsertionAction
{
    final MultiDeviceInsertionVisitor owner;
    final DeviceChain chain;
    final DeviceChainInsertionPoint point;
    final boolean replace;

    DeviceChainDropOperation(final MultiDeviceInsertionVisitor owner,
        final InsertionVisitor visitor, final InsertionPoint insertionPoint,
        final ModifierSet modifiers, final DeviceChain chain, final DeviceChainInsertionPoint point,
        final boolean replace)
    {
        super(visitor, insertionPoint, modifiers);
        this.owner = Objects.requireNonNull(owner);
        this.chain = Objects.requireNonNull(chain);
        this.point = point;
        this.replace = replace;
    }

    protected void execute(final CompletionListener onFinish)
    {
        // The index is taken from the point when the drop runs, not when the operation is built.
        owner.applyDrop(chain, point.getClampedIndex(), replace, onFinish);
    }

    @Override
    protected void execute(final AsyncCallback callback)
    {
        // The cast requires the callback to also be a CompletionListener; any other callback
        // throws ClassCastException here.
        execute((CompletionListener) callback);
    }
}
