/*
 * Inserts the visitor's items into the mixer channel of one drum mixer channel point, at the index
 * of a second point, and then lets the visitor report completion. No modifier set is given to the
 * base task.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.InsertionPoint;
import unnamed.PasteHandler;

class DrumMixerChannelPasteTask extends AbstractPasteTask<CompletionListener> {
   final MultiDeviceInsertionVisitor      target;
   final DrumMixerChannelInsertionPoint   sourcePoint;
   final DrumMixerChannelInsertionPoint   targetPoint;
   DrumMixerChannelPasteTask(final MultiDeviceInsertionVisitor instance, final PasteHandler paste,
                             final InsertionPoint targetPoint,
                             final DrumMixerChannelInsertionPoint drumMixerChannelInsertionPoint,
                             final DrumMixerChannelInsertionPoint drumMixerChannelInsertionPoint1) {
      super(paste, targetPoint);
      this.sourcePoint = drumMixerChannelInsertionPoint;
      this.targetPoint = drumMixerChannelInsertionPoint1;
      this.target = Objects.requireNonNull(instance);

   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      // The channel comes from sourcePoint but the position comes from targetPoint. Completion is
      // reported only after insertItems returns.
      sourcePoint.getMixerChannel().insertItems(targetPoint.getIndex(), target.items);
      target.complete(completionListener);
   }
}
