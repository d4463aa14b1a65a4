package com.drarovan.flt.document.core.master.device;

import unnamed.SignalFlow;

/** A device as a chain sees it: what signal it takes in and gives out. */
public interface ChainDevice
{
   /**
    * The signal the device takes in and gives out, as chains see it.
    */
   SignalFlow getIoType();
}
