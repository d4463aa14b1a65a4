/*
 * Turns a mid/side split into a stereo split: the mid gain and chain move to the left side, and
 * the side gain and chain move to the right.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.packaging.core.DeviceTypes;

class MidSideToStereoConverter extends DeviceConversion {
   MidSideToStereoConverter() {
      super("Convert to Stereo Split", DeviceTypes.MID_SIDE_SPLIT, DeviceTypes.STEREO_SPLIT);
   }

   @Override
   protected void mapParameters() {
      this.mapParameter("MID_GAIN", "LEFT_GAIN");
      this.mapParameter("SIDE_GAIN", "RIGHT_GAIN");
      this.mapComponent("MID_CHAIN", "LEFT_CHAIN", DeviceChain.class);
      this.mapComponent("SIDE_CHAIN", "RIGHT_CHAIN", DeviceChain.class);
   }
}
