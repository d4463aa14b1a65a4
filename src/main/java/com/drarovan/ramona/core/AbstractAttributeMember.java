package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;

/**
 * A handle on an attribute (plain value) member of an object.
 */
public abstract class AbstractAttributeMember extends AbstractMember {

   protected AbstractAttributeMember(final ManagedObject owner) {
      super(owner);
   }

   public abstract AttributeDescriptor getAttribute();

   @Override
   public Object getValue() {
      return getAttribute().getValue(getOwner());
   }

   @Override
   public void setValue(final Object value) {
      getAttribute().setValue(getOwner(), value);
   }

   /** Writes the value without notifying the listeners. */
   public void setRawValue(final Object value) {
      getAttribute().setRawValue(getOwner(), value);
   }
}
