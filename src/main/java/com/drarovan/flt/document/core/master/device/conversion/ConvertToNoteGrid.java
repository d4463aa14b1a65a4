/*
 * Converts a poly grid into a note grid. The polyphony, modules and FX chain components are
 * mapped, along with the pitch, shuffle, length, offset, timebase and note-through parameters, all
 * under unchanged keys.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.FxChainComponent;
import com.drarovan.flt.document.core.master.device.ModulesComponent;
import com.drarovan.flt.packaging.core.DeviceDefinitions;

import unnamed.PolyphonyComponent;

class ConvertToNoteGrid extends DeviceConversion {
    public ConvertToNoteGrid() {
        super("Convert to Note Grid", DeviceDefinitions.POLY_GRID, DeviceDefinitions.NOTE_GRID);
    }

    @Override
    protected void convert() {
        // Components are mapped first, by type; the parameter mappings that follow use a separate
        // call for each kind of value.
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
    }
}
