/*
 * Turns an FX selector back into an FX layer, converting FxSelectorChains into a LayerChainList
 * and keeping the FX chain and MIX.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.FxSelectorChains;
import com.drarovan.flt.document.core.master.device.LayerChainList;
import com.drarovan.flt.packaging.core.DeviceTypes;

class SelectorToFxLayerConverter extends DeviceConversion {
   public SelectorToFxLayerConverter() {
      super("Convert to FX Layer", DeviceTypes.FX_SELECTOR, DeviceTypes.FX_LAYER);
   }

   @Override
   protected void mapParameters() {
      this.mapComponent("CHAIN_SELECTOR", "CHAIN_LIST", FxSelectorChains.class, LayerChainList.class);
      this.mapComponent("FX", "FX", DeviceChain.class);
      // GAIN is not taken from the source device; it is always set to the fixed value 0.0.
      this.setDecimalParameter("GAIN", 0.0D);
      this.mapParameter("MIX", "MIX");
   }
}
