/*
 * Serves as the paste target for a group of devices that share one device chain, choosing which
 * paste operation applies when they are dropped on a device chain, a track header or a drum pad.
 * The factory methods fix that shared chain and the device list, which the parent class keeps as
 * devices. Each visit method examines its insertion point and either returns null to refuse or
 * builds an operation whose modifier set mostly carries the OCCUPIED flag taken from canDropOnto.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.clipboard.track.ArrangerTrackInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ClipLauncherTrackInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackClipVisitor;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackHeaderInsertionPoint;

import java.util.List;

import unnamed.DebugAssert;
import unnamed.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import unnamed.DeviceOrdering;
import unnamed.ModifierSet;
import unnamed.NoOpPasteOperation;
import unnamed.PasteOperation;

import static com.drarovan.flt.document.core.iface.clipboard.ClipboardProperties.layerKey;
import static unnamed.Modifier.OCCUPIED;

public final class TrackDeviceClipboardTarget extends AbstractDeviceChainTarget implements TrackClipVisitor {
   private final DeviceChain    track;

   /**
    * Builds a target from devices that must all sit in the same chain; the first device's chain
    * becomes the shared chain, and the list is sorted with DeviceOrdering.COMPARATOR so the parent
    * class receives it in that order rather than in the caller's order.
    */
   public static TrackDeviceClipboardTarget ofTracks(final List<Device> deviceList) {
      assert DebugAssert.check(!deviceList.isEmpty());
      DeviceChain primeTrack = deviceList.getFirst().getChain();
      assert DebugAssert.check(primeTrack != null);
      assert DebugAssert.check(deviceList.stream().allMatch(d -> d.getChain() == primeTrack));
      List<Device> instances = deviceList.stream()
            .sorted(DeviceOrdering.COMPARATOR)
            .toList();
      return new TrackDeviceClipboardTarget(primeTrack, instances);
   }

   /**
    * Single-device shortcut; the shared chain is read from the device itself.
    */
   public static TrackDeviceClipboardTarget ofDevice(final Device device) {
      assert DebugAssert.check(device.getChain() != null);
      return new TrackDeviceClipboardTarget(device.getChain(), List.of(device));
   }

   private TrackDeviceClipboardTarget(final DeviceChain track,
                                      final List<Device> devices) {
      super(devices);
      this.track = track;
   }

   @Override
   public TrackContext getTrack() {
      // Walks up from the chain to the enclosing TrackContext, giving null when there is no chain
      // or no such ancestor.
      return track == null ? null : (TrackContext) track.findAncestor(TrackContext.class);
   }

   @Override
   public boolean isValid() {
      if (track == null) {
         return false;
      }
      if (devices.stream().anyMatch(d -> d.getChain() != track)) {
         return false;
      }
      return getTrack() != null;
   }

   @Override
   public PasteOperation visitClipLauncherTrack(final ClipLauncherTrackInsertionPoint clipLauncherTrackInsertionPoint,
                                                final ModifierSet clipLauncherTrackModifierSet) {
      return null;
   }

   @Override
   public PasteOperation visitArrangerTrack(final ArrangerTrackInsertionPoint arrangerTrackInsertionPoint,
                                            final ModifierSet arrangerTrackModifierSet) {
      return null;
   }

   @Override
   public PasteOperation visitDeviceChain(DeviceChainInsertionPoint deviceChainInsertionPoint,
                                          final ModifierSet deviceJunctionModifierSet) {
      // Read up front because both the layering branch and the unoccupied neighbour check below
      // use it.
      boolean targetOccupied = canDropOnto(deviceChainInsertionPoint, deviceJunctionModifierSet);
      boolean isLayeringPaste = deviceJunctionModifierSet.contains(layerKey);
      DeviceChain deviceChain = deviceChainInsertionPoint.getDeviceChain();
      // Pasting a device into a chain nested inside that same device is refused, so any pasted
      // device containing the destination chain ends the visit with null.
      for (Device device1 : devices) {
         if (device1.contains(deviceChain)) {
            return null;
         }
      }
      if (deviceChainInsertionPoint.isDropOnto()) {
         Device dropOnTo = deviceChainInsertionPoint.getDeviceAtIndex();
         if (isLayeringPaste) {
            // The target counts as occupied when canDropOnto says so or when the drop target is
            // itself one of the pasted devices, and the runner receives the same value both in its
            // flag and as an argument.
            final boolean presentAlready = targetOccupied | devices.contains(dropOnTo);
            return new AttachOrLaunchRunner(this, this, deviceChainInsertionPoint,
                  layerKey.asSet().withFlag(OCCUPIED, presentAlready),
                  dropOnTo, presentAlready);
         }
         // Only a single device dropped onto a different device of the same definition yields a
         // DeviceDropOperation; dropping a device onto itself falls through.
         if (devices.size() == 1) {
            var device = devices.getFirst();
            if (device != dropOnTo && device.getDefinition().isSameAs(dropOnTo.getDefinition())) {
               return new DeviceDropOperation(this, this, deviceChainInsertionPoint,
                     OCCUPIED.asSet(),
                     dropOnTo, device);
            }
         }
      }
      // Looks at the devices around the gap: the device dropped onto, or else the device before
      // the clamped index and the one at it. With index 2 in a chain of 4, devices 1 and 2 are
      // checked; index 0 checks only device 0; index 4 checks only device 3. If either belongs to
      // the pasted set, a NoOpPasteOperation is returned instead of an insertion.
      if (!targetOccupied) {
         Device potentiallyForeign = null, givenDevice = null;
         if (deviceChainInsertionPoint.isDropOnto()) {
            potentiallyForeign = givenDevice = deviceChainInsertionPoint.getDeviceAtIndex();
         } else {
            if (deviceChainInsertionPoint.getClampedIndex() > 0) {
               potentiallyForeign = deviceChainInsertionPoint
                     .getDeviceChain()
                     .getDevice(deviceChainInsertionPoint.getClampedIndex() - 1);
            }
            if (deviceChainInsertionPoint.getClampedIndex() < deviceChainInsertionPoint.getDeviceChain().getDeviceCount()) {
               givenDevice = deviceChainInsertionPoint
                     .getDeviceChain()
                     .getDevice(deviceChainInsertionPoint.getClampedIndex());
            }
         }
         if ((givenDevice != null && devices.contains(givenDevice)) || (potentiallyForeign != null && devices
               .contains(potentiallyForeign))) {
            return new NoOpPasteOperation(this, deviceChainInsertionPoint);
         }
      }
      // Every case not settled above becomes a plain insertion built by the parent class.
      return createDeviceChainInsertion(deviceChainInsertionPoint, deviceJunctionModifierSet);
   }

   @Override
   public PasteOperation visitTrackHeader(TrackHeaderInsertionPoint trackHeaderInsertionPoint,
                                          final ModifierSet trackHeaderModifierSet) {
      // Only insertions between devices reach the task, which receives the header point both as
      // its insertion point and as its target.
      final boolean occupied = canDropOnto(trackHeaderInsertionPoint, trackHeaderModifierSet);
      if (trackHeaderInsertionPoint.isDropOnto()) {
         assert DebugAssert.fail("Should have been redirected to IntelligentDeviceChainInsertionPoint by TrackHeaderInsertionPoint.getFirstRedirectedInsertionPoint");
         return null;
      }
      return new TrackHeaderDevicePasteTask(this, this, trackHeaderInsertionPoint,
            ModifierSet.NONE.withFlag(OCCUPIED, occupied),
            trackHeaderInsertionPoint, occupied);
   }

   @Override
   public PasteOperation visitDrumPad(DrumPadInsertionPoint drumPadInsertionPoint, ModifierSet drumPadModifierSet) {
      var drumPad = drumPadInsertionPoint.getDrumPad();
      // refuse pads that hold the pasted devices or sit inside one of them
      var chain = drumPad.getLayer();

      for (Device device : devices) {
         if (drumPad.contains(device)) {
            return null;
         }
         if (chain != null && device.contains(chain)) {
            return null;
         }
      }
      // The layer modifier picks a copy task and any other modifier set a move task, both carrying
      // the occupied flag.
      var targetOccupied = canDropOnto(drumPadInsertionPoint, drumPadModifierSet);
      if (drumPadModifierSet.contains(layerKey)) {
         return new DrumPadCopyTask(this, this, drumPadInsertionPoint,
               layerKey.asSet().withFlag(OCCUPIED, targetOccupied), drumPad, targetOccupied);
      }
      return new DrumPadMoveTask(this, this, drumPadInsertionPoint,
            ModifierSet.NONE.withFlag(OCCUPIED, targetOccupied), drumPad, targetOccupied);
   }

   @Override
   protected DeviceChainInsertionPoint toDeviceChainPoint(final DeviceChain target) {
      // Converts a chain into an insertion point for this target's device list, as the parent
      // class expects.
      return target.getInsertionPointFor(this.getDeviceList());
   }
}
