/*
 * Turns an instrument layer into an instrument selector. The chain list is mapped into
 * InstrumentSelectorChains under CHAIN_SELECTOR and the FX chain carries over; unlike the FX
 * selector conversion, no MIX is mapped.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.InstrumentSelectorChains;
import com.drarovan.flt.document.core.master.device.LayerChainList;
import com.drarovan.flt.packaging.core.DeviceTypes;

class InstrumentSelectorConverter extends ChainSelectorConversion {
   public InstrumentSelectorConverter() {
      super("Convert to Instrument Selector", DeviceTypes.INSTRUMENT_LAYER, DeviceTypes.INSTRUMENT_SELECTOR, "CHAIN_SELECTOR");
   }

   @Override
   protected void mapParameters() {
      this.mapComponent("CHAIN_LIST", "CHAIN_SELECTOR", LayerChainList.class, InstrumentSelectorChains.class);
      this.mapComponent("FX", "FX", DeviceChain.class);
   }
}
