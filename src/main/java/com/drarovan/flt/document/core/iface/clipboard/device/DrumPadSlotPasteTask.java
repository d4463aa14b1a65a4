/*
 * Pastes the items of a choice value onto a drum pad as a deferred paste. applyNow previews the
 * choice's items under its paste mode. execute then places the same items with the same mode and
 * drop-onto flag, reporting through the listener. The choice must be non-null, but the pad is not
 * checked.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.DrumPad;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;

class DrumPadSlotPasteTask extends AbstractPasteTask<CompletionListener> {
   final DrumPad        drumPad;
   final boolean        dropOnto;
   final ChoiceValue    choice;

   DrumPadSlotPasteTask(final ChoiceValue choiceValue,
                        final PasteHandler drumPadSlotPasteHandler, final InsertionPoint drumPadSlotInsertionPoint,
                        final ModifierSet drumPadSlotModifierSet, final DrumPad drumPad,
                        final boolean dropOnto) {
      super(drumPadSlotPasteHandler, drumPadSlotInsertionPoint, drumPadSlotModifierSet);
      this.drumPad = drumPad;
      this.dropOnto = dropOnto;
      this.choice = Objects.requireNonNull(choiceValue);

   }

   @Override
   public boolean isDeferred() {
      return true;
   }

   @Override
   protected void applyNow() {
      // Items and mode are read from the choice on each call rather than stored in the task.
      drumPad.previewChoiceItems(choice.getItems(), choice.pasteMode, dropOnto);
   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      drumPad.placeChoiceItems(choice.getItems(), choice.pasteMode, dropOnto, completionListener);
   }
}
