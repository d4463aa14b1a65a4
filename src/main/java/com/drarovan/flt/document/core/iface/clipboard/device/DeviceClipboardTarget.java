/*
 * Device clipboard content that, on top of its inherited multi-device behaviour, can be pasted
 * onto drum pads and dropped into device chains. A drum pad visit builds a DrumPadPasteTask
 * carrying the occupied and layering flags, and a chain drop inserts the items at the given index.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.List;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import unnamed.DocumentSelectionKind;
import unnamed.Localizer;
import unnamed.ModifierSet;
import unnamed.PasteOperation;

import static com.drarovan.flt.document.core.iface.clipboard.ClipboardProperties.layerKey;
import static unnamed.Modifier.OCCUPIED;

public class DeviceClipboardTarget extends MultiDeviceInsertionVisitor {

   public DeviceClipboardTarget(List devices) {
      super(devices);
   }

   @Override
   public PasteOperation visitDrumPad(DrumPadInsertionPoint drumPadInsertionPoint, ModifierSet drumPadModifierSet) {
      var drumPad = drumPadInsertionPoint.getDrumPad();
      // Layering is chosen only when the modifier set carries layerKey, and the same flag is
      // copied into the task's own modifier set.
      var isLayeringPaste = (drumPadModifierSet.contains(layerKey));

      var targetOccupied = canDropOnto(drumPadInsertionPoint, drumPadModifierSet);
      return new DrumPadPasteTask(this, this, drumPadInsertionPoint, ModifierSet.NONE.withFlag(OCCUPIED, targetOccupied).withFlag(layerKey, isLayeringPaste),
            drumPad, isLayeringPaste, targetOccupied);
   }

   @Override
   protected void applyDrop(final DeviceChain intoChain, final int targetIndex, final boolean wasTrackTarget,
                            final CompletionListener completionListener) {
      // The track-target flag is passed on unchanged, and completion is left to insertItems
      // through the listener.
      intoChain.insertItems(getItems(), targetIndex, wasTrackTarget, completionListener);
   }

   @Override
   public DocumentSelectionKind getDataFactory() {
      return Localizer.getInstance().getItemSelectionKind();
   }
}
