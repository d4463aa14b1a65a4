/*
 * Copies a track device target's devices onto a drum pad by layering them there when the task
 * runs. The drop-onto flag and completion listener go straight to layerDevices. Unlike the move
 * and paste tasks for drum pads, this class defines no preview step or deferred flag of its own.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.DrumPad;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

class DrumPadCopyTask extends AbstractPasteTask<CompletionListener> {
   final TrackDeviceClipboardTarget instance;
   final DrumPad                    drumPad;
   final boolean                    dropOnto;

   DrumPadCopyTask(final TrackDeviceClipboardTarget instance,
                   final PasteHandler drumPadCopyPasteHandler, final InsertionPoint drumPadInsertionPoint,
                   final ModifierSet drumPadModifierSet, final DrumPad drumPad,
                   final boolean dropOnto) {
      super(drumPadCopyPasteHandler, drumPadInsertionPoint, drumPadModifierSet);
      this.drumPad = drumPad;
      this.dropOnto = dropOnto;
      this.instance = Objects.requireNonNull(instance);

   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      drumPad.layerDevices(instance.devices, dropOnto, completionListener);
   }
}
