package com.drarovan.flt.document.core.master.device;

/** A component that hosts a lane of devices. */
public interface LaneHost {
   Lane getLane();

   boolean isBypassed();
}
