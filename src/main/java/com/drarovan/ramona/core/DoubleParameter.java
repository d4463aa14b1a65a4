package com.drarovan.ramona.core;

import unnamed.DoubleDescriptor;

/** A handle on a double member of an object ({@link ValueRef}) under the name the sampler panels give it. */
public class DoubleParameter extends ValueRef implements unnamed.NumericValue {

   public DoubleParameter(final ManagedObject owner, final DoubleDescriptor descriptor) {
      super(owner, descriptor);
   }

   public double get() {
      return getDoubleValue();
   }

   public void set(final double value) {
      setDoubleValue(value);
   }
}
