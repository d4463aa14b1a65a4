/*
 * Base for clipboard content that is a list of devices pasted into device chains. adaptPoint first
 * turns an intelligent device point into a concrete chain point through the subclass's
 * toDeviceChainPoint, so the visitor methods later see chain points. visitChainList and
 * createDeviceChainInsertion then work out the final index and occupied flag and wrap them in a
 * paste task that holds this object as both handler and content. The device list is fixed at
 * construction, and every getter returns it.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.flt.document.core.iface.clipboard.track.TrackDeviceSource;

import java.util.Collection;
import java.util.List;

import unnamed.DebugAssert;
import unnamed.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import unnamed.DeviceLayer;
import unnamed.DocumentSelectionKind;
import unnamed.InsertionPoint;
import unnamed.ListFlagCallback;
import unnamed.Localizer;
import unnamed.ModifierSet;
import unnamed.PasteOperation;

import static com.drarovan.flt.document.core.iface.clipboard.ClipboardProperties.layerKey;
import static unnamed.Modifier.OCCUPIED;

public abstract class AbstractDeviceChainTarget extends AbstractClipboardDeviceTarget
      implements TrackDeviceSource {

   /**
    * Unmodifiable copy taken in the constructor; ChainListPasteTask reads this field directly when
    * it runs.
    */
   public final List<Device> devices;

   protected AbstractDeviceChainTarget(final List<Device> devices) {
      // List.copyOf throws NullPointerException for a null list or a null element, and later
      // changes to the caller's list are not seen here.
      this.devices = List.copyOf(devices);
   }

   @Override
   public final DocumentSelectionKind getDataFactory() {
      return Localizer.getInstance().getDeviceSelectionKind();
   }

   public final List<Device> getDevices() {
      return devices;
   }

   protected final PasteOperation createDeviceChainInsertion(final DeviceChainInsertionPoint drumPadInsertionPoint,
                                                             final ModifierSet drumPadModifierSet) {
      var targetOccupied = canDropOnto(drumPadInsertionPoint, drumPadModifierSet);
      DeviceChain intoChain = drumPadInsertionPoint.getDeviceChain();
      // For a drop onto an item, the devices go before or after it; otherwise the clamped index is
      // used as is. Example: clamped index 3 with drop-onto and insert-after gives 4, with
      // insert-before gives 3, and without drop-onto gives 3.
      int targetIndex = drumPadInsertionPoint.isDropOnto() ? (drumPadInsertionPoint.shouldInsertBefore() ? drumPadInsertionPoint.getClampedIndex() : drumPadInsertionPoint.getClampedIndex() + 1) : drumPadInsertionPoint.getClampedIndex();

      var currentTrack = getTrack();
      var targetTrack = drumPadInsertionPoint.getTarget();
      // && binds tighter than ||, so this is true when the target is occupied, or when the content
      // has a source track that differs from the target.
      var wasTrackTarget = targetOccupied || currentTrack != null && currentTrack != targetTrack;

      return (PasteOperation) new DeviceChainPasteTask(this, this,
            new DeviceChainInsertionPoint(intoChain, targetIndex, drumPadInsertionPoint.getOwner()),
            ModifierSet.NONE.withFlag(OCCUPIED, wasTrackTarget), intoChain, targetIndex, wasTrackTarget);
   }

   @Override
   public PasteOperation visitChainList(ChainListInsertionPoint chainListInsertionPoint,
                                        final ModifierSet listModifier) {
      ListFlagCallback listFlag = chainListInsertionPoint.getChain();

      // Pasting into a chain list that already holds one of the pasted devices is refused by
      // returning null.
      for (Device ownedDevice : devices) {
         if (listFlag.contains(ownedDevice)) {
            return null;
         }
      }

      ChainListInsertionPoint targetPoint = chainListInsertionPoint;
      if (chainListInsertionPoint.isDropOnto()) {
         DeviceLayer layer = chainListInsertionPoint.getItemAtIndex();
         boolean ownLayer = false;
         for (Device device : devices) {
            if (device.contains(layer)) {
               ownLayer = true;
               break;
            }
         }

         // dropping onto a layer of one of the pasted devices inserts beside it instead
         if (ownLayer) {
            if (chainListInsertionPoint.shouldInsertBefore()) {
               targetPoint = new ChainListInsertionPoint(chainListInsertionPoint.getChain(),
                     chainListInsertionPoint.getClampedIndex(),
                     chainListInsertionPoint.getOwner());
            } else {
               targetPoint = new ChainListInsertionPoint(chainListInsertionPoint.getChain(),
                     chainListInsertionPoint.getClampedIndex() + 1,
                     chainListInsertionPoint.getOwner());
            }
         }
      }

      // The occupied flag is computed from the point as first visited, not from the adjusted
      // targetPoint, and that original point is what the drop task later uses.
      boolean occupied = canDropOnto(chainListInsertionPoint, listModifier);
      boolean layerCopy = listModifier.contains(layerKey);

      // If targetPoint still reports drop-onto, the content is pasted onto the layer; otherwise it
      // is inserted into the list at targetPoint's clamped index.
      if (targetPoint.isDropOnto()) {
         return new ChainListPasteTask(this, this,
               targetPoint, ModifierSet.NONE.withFlag(OCCUPIED, occupied).withFlag(layerKey, layerCopy),
               chainListInsertionPoint, occupied, layerCopy);
      }
      int clampedIndex = targetPoint.getClampedIndex();
      return new ChainListInsertTask(this, this,
            targetPoint, ModifierSet.NONE.withFlag(OCCUPIED, occupied),
            listFlag, clampedIndex, occupied);
   }

   @Override
   public PasteOperation visitIntelligentDevice(final IntelligentDeviceInsertionPoint intelligentDeviceInsertionPoint, final ModifierSet intelligentDeviceModifierSet) {
      // adaptPoint converts intelligent points before they are visited, so reaching here fails the
      // debug assertion; with assertions off it returns null and no paste happens.
      assert DebugAssert.fail("Should have been redirected");
      return null;
   }

   @Override
   public InsertionPoint adaptPoint(InsertionPoint insertionPoint) {
      if (insertionPoint instanceof IntelligentDeviceInsertionPoint intelligentDeviceInsertionPoint) {
         // build the device chain redirection
         var target = intelligentDeviceInsertionPoint.getDeviceChain();
         return toDeviceChainPoint(target);
      }
      return super.adaptPoint(insertionPoint);
   }

   public final List<Device> getDeviceList() {
      return devices;
   }

   @Override
   public List<Device> getDrumMixerChannel() {
      return getDeviceList();
   }

   @Override
   public Collection<Device> getItems() {
      return getDevices();
   }

   protected abstract DeviceChainInsertionPoint toDeviceChainPoint(DeviceChain target);
}
