package com.drarovan.ramona.core;

import unnamed.StringDescriptor;

/**
 * Another name for {@link StringParameterHandle}: a handle on a text member of an object.
 */
public class TextPropertyRef extends StringParameterHandle {

   public TextPropertyRef(final ManagedObject owner, final StringDescriptor descriptor) {
      super(owner, descriptor);
   }
}
