package com.drarovan.ramona.core;

import unnamed.BooleanOption;

/**
 * Another name for {@link BooleanParameter}: a handle on a boolean member of an object.
 */
public class BooleanReference extends BooleanParameter {

   public BooleanReference(final ManagedObject owner, final BooleanOption option) {
      super(owner, option);
   }
}
