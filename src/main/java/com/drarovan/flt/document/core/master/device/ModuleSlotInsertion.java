/*
 * Defines an insertion task that moves a module from the source to the destination using a slot
 * index and a target index. Both run paths call moveModule with the same arguments, and only the
 * async one passes a listener. The modifier set is always NONE, so no COPY flag is set.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.clipboard.module.ModuleGridInsertionPoint;

import unnamed.InsertionContext;
import unnamed.ModifierSet;

class ModuleSlotInsertion extends GridInsertionTask {
   /**
    * Kept as its own field here, since the three-argument base constructor is not given the slot.
    */
   private final int slotIndex;
   private final int targetIndex;

   protected ModuleSlotInsertion(InsertionContext context, ModuleGridInsertionPoint insertionPoint, int slotIndex, int targetIndex) {
      super(context, insertionPoint, ModifierSet.NONE);
      this.slotIndex = slotIndex;
      this.targetIndex = targetIndex;
   }

   @Override
   protected void runAsync(com.drarovan.base.async.ResultListener listener) {
      this.operations.moveModule(this.source, this.destination, this.slotIndex, this.targetIndex, listener);

   }

   @Override
   public boolean isImmediate() {
      return true;
   }

   @Override
   protected void runNow() {
      this.operations.moveModule(this.source, this.destination, this.slotIndex, this.targetIndex);
   }
}
