package com.drarovan.ramona.core;

import unnamed.BooleanOption;

/** A flag member of an object as a handle (e.g. what a listener hears changed): another name for {@link BooleanParameter}. */
public class PropertyRef extends BooleanParameter {

   public PropertyRef(final ManagedObject owner, final BooleanOption option) {
      super(owner, option);
   }
}
