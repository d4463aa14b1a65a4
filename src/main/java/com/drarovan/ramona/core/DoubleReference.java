package com.drarovan.ramona.core;

import unnamed.DoubleDescriptor;

/**
 * Another name for {@link ValueRef}: a handle on a double member of an object.
 */
public class DoubleReference extends ValueRef {

   public DoubleReference(final ManagedObject owner, final DoubleDescriptor descriptor) {
      super(owner, descriptor);
   }
}
