package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceTypes;

/** Upgrades the Filter to Filter+: the same filter section, with the new device's extra stages off. */
class FilterPlusUpgrade extends DeviceConversion {
   FilterPlusUpgrade() {
      super("Upgrade to Filter+", DeviceTypes.FILTER, DeviceTypes.FILTER_PLUS);
   }

   @Override
   protected void mapParameters() {
      this.mapParameter("FREQ", "FREQ");
      this.mapParameter("RESONANCE", "RESONANCE");
      this.mapIndexedParameter("TYPE", "TYPE");
      this.mapIndexedParameter("SLOPE", "SLOPE");
      this.mapParameter("KEY_TRACK", "KEY_TRACK");
      this.mapParameter("MIX", "MIX");
      this.setBoolParameter("DRIVE_ENABLED", false);
      this.setBoolParameter("ENVELOPE_ENABLED", false);
   }
}
