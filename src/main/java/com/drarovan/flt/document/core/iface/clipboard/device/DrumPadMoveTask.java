/*
 * Moves a track device target's devices onto a drum pad as a deferred paste. While deferred,
 * applyNow shows a preview of the devices on the pad. execute later places them for real with the
 * same drop-onto flag and reports through the completion listener. Both steps read the same device
 * list from the target.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.DrumPad;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

class DrumPadMoveTask extends AbstractPasteTask<CompletionListener> {
   final TrackDeviceClipboardTarget instance;
   final DrumPad                    drumPad;
   final boolean                    dropOnto;

   DrumPadMoveTask(final TrackDeviceClipboardTarget instance,
                   final PasteHandler drumPadMovePasteHandler, final InsertionPoint drumPadInsertionPoint,
                   final ModifierSet drumPadModifierSet, final DrumPad drumPad,
                   final boolean dropOnto) {
      super(drumPadMovePasteHandler, drumPadInsertionPoint, drumPadModifierSet);
      this.drumPad = drumPad;
      this.dropOnto = dropOnto;
      this.instance = Objects.requireNonNull(instance);

   }

   @Override
   public boolean isDeferred() {
      return true;
   }

   @Override
   protected void applyNow() {
      drumPad.previewDevices(instance.devices, dropOnto);
   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      drumPad.placeDevices(instance.devices, dropOnto, completionListener);
   }
}
