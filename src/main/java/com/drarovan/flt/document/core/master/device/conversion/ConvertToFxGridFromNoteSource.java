/*
 * Converts a note source grid device into an FX grid by carrying its components and parameters
 * over under the same keys. The polyphony, modules, pre and post FX chain and note source
 * components are mapped by their type. Transpose, shuffle, timing, gating and output parameters
 * are then copied, each with the mapping call for its kind.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.FxChainComponent;
import com.drarovan.flt.document.core.master.device.ModulesComponent;
import com.drarovan.flt.packaging.core.DeviceDefinitions;

import unnamed.NoteSourceComponent;
import unnamed.PolyphonyComponent;

class ConvertToFxGridFromNoteSource extends DeviceConversion {
    public ConvertToFxGridFromNoteSource() {
        super("Convert to FX Grid", DeviceDefinitions.NOTE_SOURCE_GRID, DeviceDefinitions.FX_GRID);
    }

    @Override
    protected void convert() {
        // Each call pairs a source key with a target key, and here the two are always identical.
        mapComponent("POLY", "POLY", PolyphonyComponent.class);
        mapComponent("MODULES", "MODULES", ModulesComponent.class);
        mapComponent("PRE_FX", "PRE_FX", FxChainComponent.class);
        mapComponent("POST_FX", "POST_FX", FxChainComponent.class);
        mapComponent("Note Source", "Note Source", NoteSourceComponent.class);
        mapParameter("PITCH_TRANSPOSE", "PITCH_TRANSPOSE");
        mapBoolParameter("SHUFFLE", "SHUFFLE");
        mapBoolParameter("FREERUN", "FREERUN");
        mapBoolParameter("NOTE_THRU", "NOTE_THRU");
        mapBoolParameter("CONTROL_THRU", "CONTROL_THRU");
        mapBoolParameter("AUTO_GATE", "AUTO_GATE");
        mapParameter("AUTO_RELEASE", "AUTO_RELEASE");
        mapIntegerParameter("LENGTH", "LENGTH");
        mapIntegerParameter("OFFSET", "OFFSET");
        mapIndexedParameter("TIMEBASE", "TIMEBASE");
        mapParameter("OUTPUT", "OUTPUT");
    }
}
