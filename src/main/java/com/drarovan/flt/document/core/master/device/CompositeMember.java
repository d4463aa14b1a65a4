package com.drarovan.flt.document.core.master.device;

import unnamed.LookupContext;

/** A member component of a {@link Composite}. */
public abstract class CompositeMember extends LookupContext {
   protected CompositeMember() {
   }
}
