package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceTypes;

import unnamed.ChoiceParameter;

/** Upgrades the first Filter to the current Filter; the old slope index (12/24 dB) becomes the new slope list. */
class LegacyFilterUpgrade extends DeviceConversion {
   LegacyFilterUpgrade() {
      super("Upgrade Filter", DeviceTypes.LEGACY_FILTER, DeviceTypes.FILTER);
   }

   @Override
   protected void mapParameters() {
      this.mapParameter("FREQ", "FREQ");
      this.mapParameter("RESONANCE", "RESONANCE");
      this.mapIndexedParameter("TYPE", "TYPE");
      this.mapIndexedParameter("SLOPE", "SLOPE", LegacyFilterUpgrade::convertSlope);
      this.mapParameter("OUTPUT", "MIX");
   }

   /** The old device offered 12 and 24 dB/oct, which are the second and fourth entries of the new list. */
   static int convertSlope(final int index, final ChoiceParameter source, final ChoiceParameter target) {
      return index <= 0 ? 1 : 3;
   }
}
