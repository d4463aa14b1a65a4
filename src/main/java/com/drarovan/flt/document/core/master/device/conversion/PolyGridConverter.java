/*
 * Converts a poly grid source device into a poly grid. It copies the polyphony settings, grid
 * modules and pre and post FX chains as components. Pitch transpose and output use plain
 * mapParameter, and the bool, integer and indexed mappers handle the shuffle, length, offset and
 * timebase values.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.GridModules;
import com.drarovan.flt.packaging.core.DeviceTypes;

import unnamed.PolyphonySettings;

class PolyGridConverter extends DeviceConversion {
   public PolyGridConverter() {
      super("Convert to Poly Grid", DeviceTypes.POLY_GRID_SOURCE, DeviceTypes.POLY_GRID);
   }

   @Override
   protected void mapParameters() {
      this.mapComponent("POLY", "POLY", PolyphonySettings.class);
      this.mapComponent("MODULES", "MODULES", GridModules.class);
      this.mapComponent("PRE_FX", "PRE_FX", DeviceChain.class);
      this.mapComponent("POST_FX", "POST_FX", DeviceChain.class);
      this.mapParameter("PITCH_TRANSPOSE", "PITCH_TRANSPOSE");
      this.mapBoolParameter("SHUFFLE", "SHUFFLE");
      this.mapIntegerParameter("LENGTH", "LENGTH");
      this.mapIntegerParameter("OFFSET", "OFFSET");
      this.mapIndexedParameter("TIMEBASE", "TIMEBASE");
      this.mapParameter("OUTPUT", "OUTPUT");
   }
}
