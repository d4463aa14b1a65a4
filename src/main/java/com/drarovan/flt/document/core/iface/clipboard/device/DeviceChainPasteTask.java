package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

/**
 * The paste of the target's devices into a device chain at an index: copies of them when they go to another track
 * (or onto an occupied place), else the devices themselves move there.
 */
class DeviceChainPasteTask extends AbstractPasteTask<CompletionListener> {
   final AbstractDeviceChainTarget target;
   final DeviceChain               chain;
   final int                       index;
   final boolean                   copy;

   DeviceChainPasteTask(final AbstractDeviceChainTarget instance, final PasteHandler handler,
                        final InsertionPoint insertionPoint, final ModifierSet modifiers,
                        final DeviceChain chain, final int index, final boolean copy) {
      super(handler, insertionPoint, modifiers);
      this.target = Objects.requireNonNull(instance);
      this.chain = Objects.requireNonNull(chain);
      this.index = index;
      this.copy = copy;
   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      try {
         int at = index;
         final List<DeviceNode> nodes = new ArrayList<>();
         for (final Object device : target.devices) {
            final DeviceNode node = (DeviceNode) device;
            if (copy) {
               nodes.add((DeviceNode) node.copy());
               continue;
            }
            if (node.getParent() instanceof final DeviceChain from) {
               // a device taken out before the index moves the index one place up
               if (from == chain && from.indexOf(node) < at) {
                  --at;
               }
               from.removeDevice(node);
            }
            nodes.add(node);
         }
         chain.insertDevices(nodes, Math.max(0, Math.min(at, chain.getDeviceCount())), false, null);
      } catch (final RuntimeException e) {
         completionListener.onFailure(e);
         return;
      }
      completionListener.taskCompleted();
   }
}
