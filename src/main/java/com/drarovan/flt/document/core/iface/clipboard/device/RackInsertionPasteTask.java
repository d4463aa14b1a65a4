/*
 * Inserts the visitor's items into a drop region as a deferred paste. The preview step shows the
 * items before or after the drop position. The final step inserts them at the stored index with
 * the same before flag and the insertion owner, and hands over the completion listener.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.iface.DropRegion;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

class RackInsertionPasteTask extends AbstractPasteTask<CompletionListener> {

   final MultiDeviceInsertionVisitor target;
   final DropRegion                  region;
   final boolean                     before;
   final int                         index;
   final InsertionOwner              options;

   RackInsertionPasteTask(final MultiDeviceInsertionVisitor multiDeviceInsertionVisitor,
                          final PasteHandler pasteTarget,
                          final InsertionPoint pastePoint, final ModifierSet pasteFlags,
                          final DropRegion region, final boolean before, final int index,
                          final InsertionOwner newModifierSet) {
      super(pasteTarget, pastePoint, pasteFlags);
      this.region = region;
      this.before = before;
      this.index = index;
      // The owner is stored under the name options and passed to insertDevices unchanged.
      this.options = newModifierSet;
      this.target = Objects.requireNonNull(multiDeviceInsertionVisitor);

   }

   @Override
   public boolean isDeferred() {
      return true;
   }

   @Override
   protected void applyNow() {
      // The preview is given only the before flag; the index and owner are first used by execute.
      region.previewDevices(target.items, before);
   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      region.insertDevices(target.items, index, before, options, completionListener);
   }
}
