package com.drarovan.flt.document.core.master.device;

/** A device that plays the slices of a sliced sample resource: told when the slices change, it maps notes to them anew. */
public interface SlicerDevice {

   void updateSlices();
}
