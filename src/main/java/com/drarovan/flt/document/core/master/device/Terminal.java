package com.drarovan.flt.document.core.master.device;

/** A named terminal (an "IN" or "OUT") of a nested patch. */
public interface Terminal {
   String getName();
}
