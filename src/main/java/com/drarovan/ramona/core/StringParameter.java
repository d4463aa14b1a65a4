package com.drarovan.ramona.core;

import unnamed.StringDescriptor;

/** A handle on a string member of an object, under the name the widget and device classes use for it. */
public class StringParameter extends StringParameterHandle {

   public StringParameter(final ManagedObject owner, final StringDescriptor descriptor) {
      super(owner, descriptor);
   }
}
