package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.MetadataHolder;

/** A component that stands for part of a device's contents held elsewhere (the contents it belongs to). */
public interface ComponentHolder {

   /** The contents (of a device) that the component belongs to. */
   MetadataHolder getContents();
}
