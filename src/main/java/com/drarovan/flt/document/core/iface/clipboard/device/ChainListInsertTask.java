/*
 * Holds what a paste into a chain list needs until the task runs. It then hands the target's
 * devices, the index and the occupied flag to the list callback along with the listener. The
 * callback alone decides how the devices become chains and reports completion or failure.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.InsertionPoint;
import unnamed.ListFlagCallback;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

/** The insertion of the target's devices into a chain list (as new chains) at an index. */
class ChainListInsertTask extends AbstractPasteTask<CompletionListener> {
   final AbstractDeviceChainTarget target;
   final ListFlagCallback          list;
   final int                       index;
   final boolean                   occupied;

   ChainListInsertTask(final AbstractDeviceChainTarget instance, final PasteHandler handler,
                       final InsertionPoint insertionPoint, final ModifierSet modifiers,
                       final ListFlagCallback list, final int index, final boolean occupied) {
      super(handler, insertionPoint, modifiers);
      this.target = Objects.requireNonNull(instance);
      this.list = Objects.requireNonNull(list);
      this.index = index;
      this.occupied = occupied;
   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      // target.devices is read when the task runs, not when it is built, so the devices held at
      // that moment are the ones passed on.
      list.run(target.devices, index, occupied, completionListener);
   }
}
