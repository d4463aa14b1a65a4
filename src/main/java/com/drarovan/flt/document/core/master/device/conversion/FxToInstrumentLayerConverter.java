/*
 * Converts an FX layer into an instrument layer, relying entirely on mapMatchingComponents with no
 * per-parameter mapping.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceTypes;

class FxToInstrumentLayerConverter extends DeviceConversion {
   FxToInstrumentLayerConverter() {
      super("Convert to Instrument Layer", DeviceTypes.FX_LAYER, DeviceTypes.INSTRUMENT_LAYER);
   }

   @Override
   protected void mapParameters() {
      this.mapMatchingComponents();
   }
}
