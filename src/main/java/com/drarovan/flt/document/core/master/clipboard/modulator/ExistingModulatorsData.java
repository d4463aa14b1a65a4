/*
 * Holds clipboard data for modulators that already sit together in one modulator grid. The main
 * constructor stores the grid through the base class and then rejects a null grid. The
 * two-argument form first finds the grid the modulators share, then defers to the main
 * constructor.
 */
package com.drarovan.flt.document.core.master.clipboard.modulator;

import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.flt.document.core.master.device.ModulatorGrid;
import com.drarovan.flt.document.core.master.device.ModulatorGrids;

import java.util.Collection;

import unnamed.Assertions6;

public class ExistingModulatorsData extends ModulatorsDataSource {
    public ExistingModulatorsData(ModulatorGrid grid, Modulator anchor, Collection modulators) {
        super(grid, anchor, modulators);
        // The base constructor has already run here, so a null grid throws only after the fields
        // are set.
        if (grid == null) {
            throw new IllegalStateException("Existing modulators must be in a modulator grid");
        } else {
            assert Assertions6.check(grid != null);
            assert Assertions6.check(this.isValid());
        }
    }

    public ExistingModulatorsData(Modulator modulator, Collection modulators) {
        // If the shared-grid lookup yields null, the main constructor throws
        // IllegalStateException.
        this((ModulatorGrid)ModulatorGrids.commonGridOf(modulators), modulator, modulators);
    }

    @Override
    public boolean isValid() {
        // Compares by identity, so each modulator must report exactly the stored grid object.
        return this.getModulatorsView().stream().allMatch((modulator) -> modulator.getGrid() == this.getParentGrid());
    }

}
