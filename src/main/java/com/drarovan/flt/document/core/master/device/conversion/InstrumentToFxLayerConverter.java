/*
 * Converts an instrument layer into an FX layer, relying entirely on mapMatchingComponents with no
 * per-parameter mapping.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceTypes;

class InstrumentToFxLayerConverter extends DeviceConversion {
   InstrumentToFxLayerConverter() {
      super("Convert to FX Layer", DeviceTypes.INSTRUMENT_LAYER, DeviceTypes.FX_LAYER);
   }

   @Override
   protected void mapParameters() {
      this.mapMatchingComponents();
   }
}
