package com.drarovan.ramona.core;

import unnamed.BooleanOption;

/**
 * A handle on the "is expanded" flag of an item (the source of its expanded-change events): a
 * {@link BooleanParameter}.
 */
public class ExpandedReference extends BooleanParameter {

   public ExpandedReference(final ManagedObject owner, final BooleanOption option) {
      super(owner, option);
   }
}
