package com.drarovan.ramona.core;

import unnamed.StringDescriptor;

/**
 * Another name for {@link TextPropertyRef}: a handle on a text member of an object (the source of its change
 * events).
 */
public class StringPropertyRef extends TextPropertyRef {

   public StringPropertyRef(final ManagedObject owner, final StringDescriptor descriptor) {
      super(owner, descriptor);
   }
}
