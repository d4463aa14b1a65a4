package com.drarovan.ramona.core;

import unnamed.StringDescriptor;

/** A handle on the name member of an item (the source of its name-change events): a {@link StringParameter}. */
public class NameReference extends StringParameter {

   public NameReference(final ManagedObject owner, final StringDescriptor descriptor) {
      super(owner, descriptor);
   }
}
