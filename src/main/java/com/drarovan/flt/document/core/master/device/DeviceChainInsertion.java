/*
 * Defines an insertion task that places a chain into a chain host at a slot index and x position.
 * Both the asynchronous and the immediate paths call insertChain with the same target, source,
 * destination, position and allowReplace arguments. The async path also passes the listener.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.clipboard.module.InsertionMode;

import unnamed.ChainContent;
import unnamed.InsertionContext;
import unnamed.Modifier;
import unnamed.ModifierSet;

class DeviceChainInsertion extends GridInsertionTask {
   private final ChainHost target;
   private final boolean allowReplace;

   protected DeviceChainInsertion(InsertionContext context, ChainHost insertionPoint, int slotIndex, int x, ChainContent chain, ChainHost target, boolean allowReplace) {
      // The mode is fixed to INSERT, the two omitted base arguments are null, and allowReplace
      // also sets the COPY modifier in the base task's flags.
      super(context, insertionPoint, null, null, slotIndex, x, chain, InsertionMode.INSERT, ModifierSet.NONE.withFlag(Modifier.COPY, allowReplace));
      this.target = target;
      this.allowReplace = allowReplace;
   }

   @Override
   protected void runAsync(com.drarovan.base.async.ResultListener listener) {
      this.operations.insertChain(this.target, this.source, this.destination, this.getSlotIndex(), this.getX(), this.allowReplace, listener);
   }

   @Override
   public boolean isImmediate() {
      return true;
   }

   @Override
   public void runNow() {
      this.operations.insertChain(this.target, this.source, this.destination, this.getSlotIndex(), this.getX(), this.allowReplace);
   }
}
