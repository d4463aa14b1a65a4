/*
 * Pastes a device clipboard target's items onto a drum pad as a deferred paste. The preview step
 * only refreshes the pad's preview, and the final step either layers the items or places them. The
 * dropOnto field holds the occupied flag that the caller computed.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.DrumPad;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

class DrumPadPasteTask extends AbstractPasteTask<CompletionListener> {
   final DeviceClipboardTarget target;
   final DrumPad                      drumPad;
   final boolean                      layer;
   final boolean                      dropOnto;

   DrumPadPasteTask(final DeviceClipboardTarget instance,
                    final PasteHandler drumPadPasteHandler, final InsertionPoint drumPadInsertionPoint,
                    final ModifierSet drumPadModifierSet, final DrumPad drumPad,
                    final boolean isLayeringPaste, final boolean targetOccupied) {
      super(drumPadPasteHandler, drumPadInsertionPoint, drumPadModifierSet);
      this.drumPad = drumPad;
      this.layer = isLayeringPaste;
      this.dropOnto = targetOccupied;

      this.target = Objects.requireNonNull(instance);
   }

   @Override
   public boolean isDeferred() {
      return true;
   }

   @Override
   protected void applyNow() {
      drumPad.refreshPreview();
   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      // The layering choice comes from layerKey in the visit's modifier set; both branches read
      // getItems at run time and pass the listener on.
      if (layer) {
         drumPad.layerItems(target.getItems(), dropOnto, completionListener);
      } else {
         drumPad.placeItems(target.getItems(), dropOnto, completionListener);
      }
   }
}
