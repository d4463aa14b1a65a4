/*
 * Action that applies a source device to a target device and hands completion to the listener.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractInsertionAction;
import unnamed.Device;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

class DeviceDropOperation extends AbstractInsertionAction
{
    final Device sourceDevice;
    final Device targetDevice;

    /**
     * The clipboard target is only checked for null, which throws NullPointerException at
     * construction; it is not kept in a field.
     */
    DeviceDropOperation(final TrackDeviceClipboardTarget trackDeviceClipboardTarget,
        final InsertionVisitor visitor, final InsertionPoint insertionPoint,
        final ModifierSet modifiers, final Device sourceDevice, final Device targetDevice)
    {
        super(visitor, insertionPoint, modifiers);
        this.sourceDevice = sourceDevice;
        this.targetDevice = targetDevice;
        Objects.requireNonNull(trackDeviceClipboardTarget);
    }

    /**
     * The effect of applying is left to Device.applyTo; this method only forwards the two devices
     * and the listener.
     */
    protected void execute(final CompletionListener onFinish)
    {
        sourceDevice.applyTo(targetDevice, onFinish);
    }

    /**
     * The callback must also implement CompletionListener, or the cast throws ClassCastException.
     */
    @Override
    protected void execute(final AsyncCallback callback)
    {
        execute((CompletionListener) callback);
    }
}
