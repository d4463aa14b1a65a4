package com.drarovan.flt.document.core.master.device;

/**
 * A value of a device that modulates other values of it (a modulation source such as a sampler's zone parameter),
 * named by its preset id; it keeps its modulations, one for each value it drives.
 */
public interface ModulatedParameter {

   /** The preset id of the value (e.g. "ZONEPARAM_1"). */
   String getName();
}
