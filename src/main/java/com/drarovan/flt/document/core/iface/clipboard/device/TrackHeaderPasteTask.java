/*
 * Pastes the visitor's items onto the device chain of the track header point's target layer. When
 * run, it passes the drop-onto and layer flags and the completion listener to pasteDevicesOnTrack.
 * No deferred or preview step is defined here, and the chain is looked up only at run time, not
 * when the task is built.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackHeaderInsertionPoint;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

class TrackHeaderPasteTask extends AbstractPasteTask<CompletionListener> {
   final MultiDeviceInsertionVisitor target;
   final boolean                     dropOnto;
   /**
    * Set from the caller's layer-copy flag and kept separate from dropOnto.
    */
   final boolean                     layer;
   final TrackHeaderInsertionPoint point;

   TrackHeaderPasteTask(final MultiDeviceInsertionVisitor trackDeviceClipboardTarget,
                        final PasteHandler trackHeaderDevicePasteHandler,
                        final InsertionPoint trackHeaderInsertionPoint1, final ModifierSet trackHeaderModifierSet,
                        final TrackHeaderInsertionPoint trackHeaderInsertionPoint,
                        final boolean b, final boolean layerCopy) {
      super(trackHeaderDevicePasteHandler, trackHeaderInsertionPoint1, trackHeaderModifierSet);
      this.dropOnto = b;
      this.layer = layerCopy;
      this.point = trackHeaderInsertionPoint;
      this.target = Objects.requireNonNull(trackDeviceClipboardTarget);

   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      point.getTargetLayer().getDeviceChain().pasteDevicesOnTrack(target.items, dropOnto, layer, completionListener);
   }
}
