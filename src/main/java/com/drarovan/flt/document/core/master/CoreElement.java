package com.drarovan.flt.document.core.master;

import unnamed.CoreRef;
import unnamed.ObjectRef;

/**
 * A document item as its kinds of item are made: each kind extends this class, and is its own core.
 */
public abstract class CoreElement extends DocumentItemBase implements CoreRef, ObjectRef {

   protected CoreElement() {
   }

   @Override
   public CoreElement getCore() {
      return this;
   }
}
