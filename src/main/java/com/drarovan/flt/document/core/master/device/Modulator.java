package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.ramona.core.BranchNode;

/**
 * A modulator of a device (an LFO, an envelope, ...): it sits at a row and column of its device's modulator bank and
 * is itself a device of some kind.
 */
public interface Modulator extends DeviceRef, BranchNode {

   /** The row of the modulator in its bank. */
   int row();

   /** The column of the modulator in its bank. */
   int manualBpm();

   /** The identity of the kind of device the modulator is. */
   MixedDevice effectDevice();
}
