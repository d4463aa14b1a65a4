package com.drarovan.flt.document.core.master.device;

/**
 * A modulator as the clipboard sees it: its kind, and the grid cell (column, row) it sits in.
 */
public interface AttachOrLaunchRunner {

   /** The id of the modulator's class descriptor (0: unknown kind). */
   int getTypeId();

   /** The modulator grid that holds the modulator, or null when it is in none. */
   ModulatorGrid getGrid();

   /** The column of the modulator's cell. */
   int getColumn();

   /** The row of the modulator's cell. */
   int getRow();
}
