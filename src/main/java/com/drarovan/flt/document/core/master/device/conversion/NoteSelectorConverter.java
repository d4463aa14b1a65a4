package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.iface.NamedComponent;
import com.drarovan.flt.document.core.master.device.LayerChainList;
import com.drarovan.flt.packaging.core.DeviceTypes;

/** Converts a Note FX Layer into a Note FX Selector: each layer becomes a selectable chain. */
class NoteSelectorConverter extends ChainSelectorConversion {
   public NoteSelectorConverter() {
      super("Convert to Note FX Selector", DeviceTypes.NOTE_FX_LAYER, DeviceTypes.NOTE_FX_SELECTOR, "CHAIN_SELECTOR");
   }

   @Override
   protected void mapParameters() {
      this.mapComponent("CHAIN_LIST", "CHAIN_SELECTOR", LayerChainList.class, NamedComponent.class);
   }
}
