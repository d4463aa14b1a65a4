package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.flt.document.core.master.device.ModulatorGrid;

import unnamed.Checks;

/** The listeners that insertions report to when their caller gives none. */
public final class InsertionListeners {
   private InsertionListeners() {
   }

   /**
    * The listener of an insertion of modulators into the grid: it checks that the inserted modulators landed in the
    * grid, and logs a failure.
    */
   public static ResultListener forGrid(final ModulatorGrid grid) {
      assert Checks.check(grid != null);
      return new ResultListener() {
         @Override
         public void onSuccess(final Object result) {
            if (result instanceof final InsertionResult insertion) {
               for (final Object inserted : insertion.getInsertedObjects()) {
                  assert Checks.check(!(inserted instanceof Modulator) || grid.equals(((Modulator) inserted).getGrid()));
               }
            }
         }

         @Override
         public void onFailure(final Exception error) {
            Checks.logger.log("Inserting modulators into " + grid + " failed: " + error);
         }
      };
   }
}
