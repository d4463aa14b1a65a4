package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceTypes;

/** Upgrades the first Dynamics device; attack and release move from a linear to a cube-root scale. */
class DynamicsUpgrade extends DeviceConversion {
   DynamicsUpgrade() {
      super("Upgrade Dynamics", DeviceTypes.LEGACY_DYNAMICS, DeviceTypes.DYNAMICS);
   }

   @Override
   protected void mapParameters() {
      this.mapParameter("LOW_THRESHOLD", "LOW_THRESHOLD");
      this.mapParameter("HIGH_THRESHOLD", "HIGH_THRESHOLD");
      this.mapParameter("LOW_RATIO", "LOW_RATIO");
      this.mapParameter("HIGH_RATIO", "HIGH_RATIO");
      this.mapDecimalParameter("ATTACK", "ATTACK", new CubeRootValueConverter());
      this.mapDecimalParameter("RELEASE", "RELEASE", new CubeRootValueConverter());
      this.mapParameter("KNEE", "KNEE");
      this.mapParameter("OUTPUT", "OUTPUT");
      this.setBoolParameter("SIDECHAIN_FILTER", false);
   }
}
