/*
 * Pastes a track device target's devices into a track header drop region as a new track, as a
 * deferred paste. The point's track kind picks between a new main track and a new effect track,
 * and its index gives the position in the region. While deferred, the preview either shows a new
 * track in the region or refreshes the preview of the point's existing target.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.iface.DropRegion;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackHeaderInsertionPoint;

import java.util.Objects;

import unnamed.AbstractPasteTask;
import unnamed.DebugAssert;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteHandler;
import unnamed.TrackKind;

class TrackHeaderDevicePasteTask extends AbstractPasteTask<CompletionListener> {
   final TrackDeviceClipboardTarget target;
   final boolean                    dropOnto;
   final TrackHeaderInsertionPoint point;

   TrackHeaderDevicePasteTask(final TrackDeviceClipboardTarget trackDeviceClipboardTarget,
                              final PasteHandler trackHeaderDevicePasteHandler,
                              final InsertionPoint trackHeaderInsertionPoint1, final ModifierSet trackHeaderModifierSet,
                              final TrackHeaderInsertionPoint trackHeaderInsertionPoint,
                              final boolean b) {
      super(trackHeaderDevicePasteHandler, trackHeaderInsertionPoint1, trackHeaderModifierSet);
      this.dropOnto = b;
      this.point = trackHeaderInsertionPoint;
      this.target = Objects.requireNonNull(trackDeviceClipboardTarget);

   }

   @Override
   public boolean isDeferred() {
      return true;
   }

   @Override
   protected void applyNow() {
      // An index equal to the region's track count means a position past the last track. For
      // example, with 4 tracks, index 4 previews a new track, while index 2 updates the preview of
      // the point's target.
      if (point.getTrackKind() == TrackKind.MAIN_TRACK && point.getIndex() == point.getDropRegion().getTrackCount()) {
         point.getDropRegion().previewNewTrack(target.devices, dropOnto);
      } else {
         point.getTarget().updatePreview();
      }
   }

   @Override
   protected void execute(final CompletionListener completionListener) {
      InsertionOwner owner = point.getOwner();
      var trackContext = point.getTrackKind();
      int i = point.getIndex();
      DropRegion rn = point.getDropRegion();
      if (trackContext == TrackKind.MAIN_TRACK) {
         rn.insertAsNewTrack(target.devices, i, dropOnto, owner, completionListener);
      } else {
         // Any kind other than main track takes the effect-track path; the assertion checks for
         // that kind only when assertions are on.
         assert DebugAssert.check(trackContext == TrackKind.EFFECT_TRACK);
         rn.insertAsNewEffectTrack(target.devices, i, dropOnto, owner, completionListener);
      }
   }
}
