/*
 * Declares the conversion from a stereo split device to a mid–side split, so the left gain and
 * chain become the mid ones and the right become the side ones.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.packaging.core.DeviceTypes;

class StereoToMidSideConverter extends DeviceConversion {
   StereoToMidSideConverter() {
      super("Convert to Mid–Side Split", DeviceTypes.STEREO_SPLIT, DeviceTypes.MID_SIDE_SPLIT);
   }

   @Override
   protected void mapParameters() {
      this.mapParameter("LEFT_GAIN", "MID_GAIN");
      this.mapParameter("RIGHT_GAIN", "SIDE_GAIN");
      this.mapComponent("LEFT_CHAIN", "MID_CHAIN", DeviceChain.class);
      this.mapComponent("RIGHT_CHAIN", "SIDE_CHAIN", DeviceChain.class);
   }
}
