package com.drarovan.ramona.core;

import unnamed.BooleanOption;

/**
 * Another name for {@link BooleanParameter}: a flag member of an object (the object with the option that describes
 * the member), as toggle widgets hand it to their listeners.
 */
public class PropertyReference extends BooleanParameter {

   public PropertyReference(final ManagedObject owner, final BooleanOption option) {
      super(owner, option);
   }
}
