package com.drarovan.flt.document.core.master.device;

/** What holds a target reference: a component of some device. */
public interface TargetOwner {

   /** The device that the holder is part of. */
   DeviceModel getDevice();
}
