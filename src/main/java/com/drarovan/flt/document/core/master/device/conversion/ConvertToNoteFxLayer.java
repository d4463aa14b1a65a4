/*
 * Converts a chain container into a note FX layer by mapping its device chain onto the target's
 * layer chain.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceChainComponent;
import com.drarovan.flt.document.core.master.device.LayerChainComponent;
import com.drarovan.flt.packaging.core.DeviceDefinitions;

class ConvertToNoteFxLayer extends DeviceConversion {
    public ConvertToNoteFxLayer() {
        super("Convert to Note FX Layer", DeviceDefinitions.CHAIN_CONTAINER, DeviceDefinitions.NOTE_FX_LAYER);
    }

    @Override
    protected void convert() {
        // The source component is looked up as a DeviceChainComponent and the target component as
        // a LayerChainComponent, under the same key.
        mapComponent("DEVICE_CHAIN", "DEVICE_CHAIN", DeviceChainComponent.class, LayerChainComponent.class);
    }
}
