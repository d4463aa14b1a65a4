/*
 * Converts a note grid back into a poly grid. It maps the same components and parameters as the
 * note grid conversion, under unchanged keys.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.FxChainComponent;
import com.drarovan.flt.document.core.master.device.ModulesComponent;
import com.drarovan.flt.packaging.core.DeviceDefinitions;

import unnamed.PolyphonyComponent;

class ConvertToPolyGridAlt extends DeviceConversion {
    public ConvertToPolyGridAlt() {
        super("Convert to Poly Grid", DeviceDefinitions.NOTE_GRID, DeviceDefinitions.POLY_GRID);
    }

    @Override
    protected void convert() {
        mapComponent("POLY", "POLY", PolyphonyComponent.class);
        mapComponent("MODULES", "MODULES", ModulesComponent.class);
        mapComponent("PRE_FX", "PRE_FX", FxChainComponent.class);
        mapComponent("POST_FX", "POST_FX", FxChainComponent.class);
        mapParameter("PITCH_TRANSPOSE", "PITCH_TRANSPOSE");
        mapBoolParameter("NOTE_THRU", "NOTE_THRU");
        mapBoolParameter("SHUFFLE", "SHUFFLE");
        mapIntegerParameter("LENGTH", "LENGTH");
        mapIntegerParameter("OFFSET", "OFFSET");
        mapIndexedParameter("TIMEBASE", "TIMEBASE");
        mapBoolParameter("NOTE_THRU", "NOTE_THRU");
        // OUTPUT is not copied from the source; after the mappings, the target's OUTPUT is set to
        // a fixed 1.0.
        setDecimalParameter("OUTPUT", 1.0d);
    }
}
