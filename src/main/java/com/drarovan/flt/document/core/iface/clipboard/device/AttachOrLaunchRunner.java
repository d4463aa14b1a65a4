package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.ramona.core.ObjectCopier;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.Device;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

/**
 * The layering paste of devices onto a device of a chain (the paste with the layer modifier): copies of the pasted
 * devices join the chain beside the device dropped onto, which stays. When that place is taken already (the device
 * is one of the pasted ones, or the drop lands onto it) the copies follow the device, else they go in front of it.
 */
class AttachOrLaunchRunner extends AbstractPasteTask<CompletionListener> {
   final TrackDeviceClipboardTarget instance;
   final Device                     targetDevice;
   final boolean                    occupied;

   AttachOrLaunchRunner(final TrackDeviceClipboardTarget instance, final PasteHandler handler,
                        final InsertionPoint insertionPoint, final ModifierSet modifiers, final Device targetDevice,
                        final boolean occupied) {
      super(handler, insertionPoint, modifiers);
      this.instance = Objects.requireNonNull(instance);
      this.targetDevice = Objects.requireNonNull(targetDevice);
      this.occupied = occupied;
   }

   @Override
   protected void execute(final CompletionListener listener) {
      final DeviceChain chain = targetDevice.getChain();
      final int position = chain == null ? -1 : chain.indexOf(targetDevice);
      if (position < 0) {
         listener.onFailure(new IllegalStateException("The device " + targetDevice + " is in no chain"));
         return;
      }
      final List<DeviceNode> copies = new ArrayList<>();
      for (final Device device : instance.devices) {
         copies.add(ObjectCopier.getInstance().copy((DeviceNode) device));
      }
      chain.insertDevices(copies, occupied ? position + 1 : position, false, null);
      listener.taskCompleted();
   }
}
