package com.drarovan.flt.document.core.master.device;

import java.util.UUID;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ChangeEvent;

/**
 * A device in a project, under the name that device references, chains and faults use (see {@link DeviceNode}).
 * As a {@link DeviceRef} it names itself; it has a lasting identity (its UUID), the chain and the device it is
 * nested in, its track, and its modulators.
 */
public abstract class Device extends DeviceNode implements DeviceRef, unnamed.Device {
   private UUID uuid = UUID.randomUUID();

   protected Device() {
   }

   @Override
   public Device device() {
      return this;
   }

   @Override
   public UUID uuid() {
      return uuid;
   }

   /** Gives the device its lasting identity back (when it is read from a document). */
   public void setUuid(final UUID uuid) {
      assert unnamed.Checks.check(uuid != null);
      this.uuid = uuid;
   }

   /** The identity of the kind of device: by default the one derived from the name of its class descriptor. */
   @Override
   public MixedDevice deviceId() {
      return MixedDevice.builtin(getContextAccess().getName());
   }

   /** The chain that holds the device, or {@code null}. */
   public DeviceChain chain() {
      return findAncestor(DeviceChain.class);
   }

   /** The device that this device is nested in, or {@code null} for a device of a track's chain. */
   public Device parent() {
      return findAncestor(Device.class);
   }

   /** The root of the device's document tree. */
   public MetadataHolder root() {
      return getRoot();
   }

   /** The track the device is on, or {@code null}. */
   public ChangeEvent track() {
      return findAncestor(ChangeEvent.class);
   }

   /** The index that a node id of a device's contents names when it is a plain number ("12"). */
   public static int parseIndex(final String nodeId) {
      return Integer.parseInt(nodeId.trim());
   }

   /**
    * The index that a node id names in its other form: a name with the index after an underscore ("PARAM_12") or
    * in brackets ("param[12]").
    */
   public static int parseAlternativeIndex(final String nodeId) {
      final String id = nodeId.trim();
      if (id.endsWith("]")) {
         final int open = id.lastIndexOf('[');
         if (open > 0) {
            return Integer.parseInt(id.substring(open + 1, id.length() - 1));
         }
      }
      final int underscore = id.lastIndexOf('_');
      if (underscore > 0 && underscore < id.length() - 1) {
         return Integer.parseInt(id.substring(underscore + 1));
      }
      throw new NumberFormatException("no index in node id " + nodeId);
   }

   /** The modulators of the device (its modulator bank component; empty when it has none). */
   public ModulatorBank modulators() {
      final ModulatorBank bank = (ModulatorBank) getComponent(ModulatorBank.class);
      return bank != null ? bank : new ModulatorBank();
   }
}
