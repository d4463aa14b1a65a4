/*
 * Turns an FX layer into an FX selector. The layer's CHAIN_LIST becomes the CHAIN_SELECTOR
 * component, converted from LayerChainList to FxSelectorChains, while the FX chain and MIX carry
 * over by name.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.FxSelectorChains;
import com.drarovan.flt.document.core.master.device.LayerChainList;
import com.drarovan.flt.packaging.core.DeviceTypes;

class FxSelectorConverter extends ChainSelectorConversion {
   public FxSelectorConverter() {
      super("Convert to FX Selector", DeviceTypes.FX_LAYER, DeviceTypes.FX_SELECTOR, "CHAIN_SELECTOR");
   }

   @Override
   protected void mapParameters() {
      this.mapComponent("CHAIN_LIST", "CHAIN_SELECTOR", LayerChainList.class, FxSelectorChains.class);
      this.mapComponent("FX", "FX", DeviceChain.class);
      this.mapParameter("MIX", "MIX");
   }
}
