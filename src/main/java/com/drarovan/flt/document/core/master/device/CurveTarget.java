package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.MetadataHolder;

/** What an automation curve section drives: a value owned by some object (a device, or an object inside one). */
public interface CurveTarget {

   /** The object that owns the driven value. */
   MetadataHolder getOwner();
}
