/*
 * Applies a choice value to a device layer by notifying a range listener with the choice's first
 * item and the layer, then completing at once.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.DeviceLayer;
import unnamed.InsertionPoint;
import unnamed.PasteHandler;
import unnamed.ValueRangeListener;

class MixerChannelPasteTask extends AbstractPasteTask<CompletionListener> {
   final DeviceLayer        range;
   final ValueRangeListener listener;
   final ChoiceValue        choice;

   MixerChannelPasteTask(final ChoiceValue choiceValue, final PasteHandler mixerChannelChoicePasteHandler,
                         final InsertionPoint plugBoardChoicePasteInsertionPoint,
                         final ValueRangeListener valueChoiceCallback,
                         final DeviceLayer valueChoiceRange) {
      super(mixerChannelChoicePasteHandler, plugBoardChoicePasteInsertionPoint);
      this.listener = valueChoiceCallback;
      this.range = valueChoiceRange;
      this.choice = Objects.requireNonNull(choiceValue);

   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      // Only the item at index 0 is used, so the choice must hold at least one item.
      listener.notifyRange(choice.getItem(0), range);
      // A null completion listener is allowed, and the notification above still happens.
      if (completionListener != null) {
         completionListener.taskCompleted();
      }
   }
}
