package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;

/**
 * A handle on the uuid member of an object (the source of its uuid-change events).
 */
public class UuidValue extends ScopeValue {

   public UuidValue(final ManagedObject owner, final AttributeDescriptor member) {
      super(owner, member);
   }
}
