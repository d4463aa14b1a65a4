package com.drarovan.flt.document.core.master.device;

/** The composite at the top of a device: its outputs are the device's channels and the upstream signal. */
public interface MasterComposite extends Composite {
   /** Whether its first output takes the upstream's main input rather than its first input port. */
   boolean usesMainInput();
}
