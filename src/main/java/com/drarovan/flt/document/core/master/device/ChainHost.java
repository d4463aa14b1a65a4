package com.drarovan.flt.document.core.master.device;

/** An object that hosts device chains in slots (a grid's cells, a selector's chains). */
public interface ChainHost {
   /**
    * The number of slots the host has for chains.
    */
   int getSlotCount();
}
