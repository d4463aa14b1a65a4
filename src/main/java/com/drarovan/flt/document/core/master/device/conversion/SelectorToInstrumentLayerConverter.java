package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.InstrumentSelectorChains;
import com.drarovan.flt.document.core.master.device.LayerChainList;
import com.drarovan.flt.packaging.core.DeviceTypes;

/** Converts an Instrument Selector into an Instrument Layer: every selectable chain becomes a layer. */
class SelectorToInstrumentLayerConverter extends DeviceConversion {
   public SelectorToInstrumentLayerConverter() {
      super("Convert to Instrument Layer", DeviceTypes.INSTRUMENT_SELECTOR, DeviceTypes.INSTRUMENT_LAYER);
   }

   @Override
   protected void mapParameters() {
      this.mapComponent("CHAIN_SELECTOR", "CHAIN_LIST", InstrumentSelectorChains.class, LayerChainList.class);
      this.mapComponent("FX", "FX", DeviceChain.class);
   }
}
