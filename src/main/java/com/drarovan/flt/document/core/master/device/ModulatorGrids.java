package com.drarovan.flt.document.core.master.device;

import java.util.Collection;

/** Helpers for modulator grids. */
public final class ModulatorGrids {
   private ModulatorGrids() {
   }

   /** The grid that holds all the modulators, or null when they are in no grid or in different grids. */
   public static ModulatorGrid commonGridOf(final Collection<?> modulators) {
      ModulatorGrid common = null;
      for (final Object item : modulators) {
         final ModulatorGrid grid = ((Modulator) item).getGrid();
         if (grid == null) {
            return null;
         }
         if (common == null) {
            common = grid;
         } else if (!common.equals(grid)) {
            return null;
         }
      }
      return common;
   }
}
