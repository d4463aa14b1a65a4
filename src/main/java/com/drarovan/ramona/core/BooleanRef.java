package com.drarovan.ramona.core;

import unnamed.BooleanOption;

/**
 * Another name for {@link BooleanParameter}: a handle on a boolean member of an object.
 */
public class BooleanRef extends BooleanParameter {

   public BooleanRef(final ManagedObject owner, final BooleanOption option) {
      super(owner, option);
   }
}
