package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceTypes;

/** Upgrades the two-band EQ to EQ+: its bands become the first two bands, the other bands are off. */
class EqUpgrade extends DeviceConversion {
   EqUpgrade() {
      super("Upgrade to EQ+", DeviceTypes.EQ_2, DeviceTypes.EQ_PLUS);
   }

   @Override
   protected void mapParameters() {
      for (int band = 1; band <= 2; band++) {
         this.mapParameter("GAIN" + band, "GAIN" + band);
         this.mapParameter("FREQ" + band, "FREQ" + band);
         this.mapDecimalParameter("Q" + band, "Q" + band, EqPlusUpgrade::adjustQ);
         this.mapIndexedParameter("TYPE" + band, "TYPE" + band);
      }
      this.mapParameter("OUTPUT_GAIN", "OUTPUT_GAIN");
      for (int band = 3; band <= 8; band++) {
         this.setIndexedParameter("TYPE" + band, 13);
      }
      this.setBoolParameter("ADAPTIVE_Q", false);
      this.setBoolParameter("SOLO", false);
   }
}
