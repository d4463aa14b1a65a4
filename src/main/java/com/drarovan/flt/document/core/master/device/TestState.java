package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.MetadataHolder;

/** The state that a component keeps as part of a device's component network (the device's member 6194). */
public abstract class TestState extends MetadataHolder {
   protected TestState() {
   }
}
