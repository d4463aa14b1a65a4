package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.ramona.core.BranchNode;

/**
 * A modulator of a device (an LFO, an envelope, ...): it sits at a row and column of its device's modulator bank and
 * is itself a device of some kind.
 */
public interface Modulator extends DeviceRef, BranchNode, AttachOrLaunchRunner, com.drarovan.ramona.core.ModulatorNode {

   /** The row of the modulator in its bank. */
   int row();

   /** The column of the modulator in its bank. */
   int column();

   /** The identity of the kind of device the modulator is. */
   MixedDevice effectDevice();

   /** Moves the modulator to the column and row (of the bank it is, or will be, added to). */
   void moveTo(int column, int row);

   @Override
   default int getTypeId() {
      // The id of the modulator's node type.
      return getNodeType().getId();
   }

   /** The grid of the device whose modulator bank holds this modulator, or null when no bank holds it. */
   @Override
   default ModulatorGrid getGrid() {
      final Device device = device();
      // Having a device parent is not enough: the modulator must also be among the bank's entries.
      // entries() copies the list, so each call scans a copy.
      return device != null && device.modulators().entries().contains(this) ? device.modulators().getGrid() : null;
   }

   @Override
   default int getColumn() {
      return column();
   }

   @Override
   default int getRow() {
      return row();
   }

   @Override
   default boolean isStandalone() {
      return getGrid() == null;
   }
}
