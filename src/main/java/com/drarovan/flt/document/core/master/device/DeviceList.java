package com.drarovan.flt.document.core.master.device;

import unnamed.ProcessingNode;

/** The devices of a lane, in signal order. */
public interface DeviceList {
   /** A device in the list and the node its signal leaves through. */
   interface Entry {
      ProcessingNode getExitNode();
   }

   int size();

   Entry get(int index);
}
