package com.drarovan.ramona.core;

import unnamed.DoubleDescriptor;

/**
 * Another name for {@link DoubleReference}: a handle on a double member of an object (the source of its change
 * events).
 */
public class DoublePropertyRef extends DoubleReference {

   public DoublePropertyRef(final ManagedObject owner, final DoubleDescriptor descriptor) {
      super(owner, descriptor);
   }
}
