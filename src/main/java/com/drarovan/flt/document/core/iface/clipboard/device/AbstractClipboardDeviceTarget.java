/*
 * Reshapes insertion points before a device paste is planned. A clip point is redirected to the
 * header point of the clip's source track, and a track point goes to whatever point it redirects
 * to. A drum mixer channel point becomes an intelligent device point on the device chain of its
 * drop target, and every other point is left to the base class. Drum mixer channels never take a
 * direct paste, because the visitor returns null for them.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.flt.document.core.iface.clipboard.ClipboardContentBase;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackHeaderInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackInsertionPoint;

import unnamed.InsertionAction;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;
import unnamed.PasteOperation;

public abstract class AbstractClipboardDeviceTarget extends ClipboardContentBase
      implements DeviceInsertionVisitor {

   public AbstractClipboardDeviceTarget() {
   }

   @Override
   public InsertionPoint adaptPoint(InsertionPoint insertionPoint) {
      if (insertionPoint instanceof ClipInsertionPoint clipInsertionPoint) {
         // redirect to the header of the clip's track
         var track = clipInsertionPoint.getSourceTrack();
         return TrackHeaderInsertionPoint.forTrack(track, false, clipInsertionPoint.getOwner());
      }
      if (insertionPoint instanceof TrackInsertionPoint trackInsertionPoint) {
         return trackInsertionPoint.getRedirectedInsertionPoint();
      }
      if (insertionPoint instanceof DrumMixerChannelInsertionPoint channelInsertionPoint) {
         var target = channelInsertionPoint.asDropOnto();
         // When asDropOnto gives null, the point adapts to null rather than to a device chain
         // point.
         return target == null ? null : new IntelligentDeviceInsertionPoint(target.getDropTarget().getDeviceChain());
      }

      return super.adaptPoint(insertionPoint);
   }

   @Override
   public InsertionAction visitDrumMixerChannel(final DrumMixerChannelInsertionPoint drumMixerChannelInsertionPoint,
                                               final ModifierSet set) {
      // no direct paste onto a drum mixer channel
      return null;
   }
}
