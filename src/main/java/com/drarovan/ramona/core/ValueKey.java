package com.drarovan.ramona.core;

import unnamed.BooleanOption;

/** A flag member of an object as a key (e.g. what a listener hears changed): another name for {@link BooleanParameter}. */
public class ValueKey extends BooleanParameter {

   public ValueKey(final ManagedObject owner, final BooleanOption option) {
      super(owner, option);
   }
}
