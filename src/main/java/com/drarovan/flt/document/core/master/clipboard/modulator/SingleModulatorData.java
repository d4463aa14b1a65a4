/*
 * Holds clipboard data for one modulator that has no grid and a nonzero type id. It refuses every
 * drop target. insertIntoGrid instead places the modulator into a given grid at its own column and
 * row, without the COPY modifier.
 */
package com.drarovan.flt.document.core.master.clipboard.modulator;

import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.flt.document.core.master.device.ModulatorGrid;

import java.util.List;

import unnamed.Assertions6;
import unnamed.DropTarget;
import unnamed.ModifierSet;

public final class SingleModulatorData extends ModulatorsDataSource {
    public SingleModulatorData(Modulator modulator) {
        // A parent grid of null is what lets the modulator be absent from any grid.
        super(null, modulator, List.of(modulator));
        assert Assertions6.check(this.isValid());
    }

    @Override
    public boolean isValid() {
        return this.getAnchorModulator().getTypeId() != 0 && this.getAnchorModulator().getGrid() == null;
    }

    @Override
    public boolean canDropOnto(DropTarget destination, ModifierSet restrictions) {
        return false;
    }

    public void insertIntoGrid(ModulatorGrid targetGrid) {
        // The column and row go into the two position arguments of insertModulators in that order,
        // and copy is false.
        this.insertModulators(targetGrid, this.getAnchorModulator().getColumn(), this.getAnchorModulator().getRow(), false);
    }
}
