/*
 * Gives a boolean member of one owner object a handle: reads and writes pass the owner to the
 * BooleanOption, which holds the value, and that same option is returned as the attribute,
 * parameter, member and context-accessor descriptor.
 */
package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;
import unnamed.BooleanOption;
import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;

/**
 * A handle on a boolean member of an object.
 */
public class BooleanParameter extends AbstractAttributeMember {

   public BooleanParameter(final ManagedObject owner, final BooleanOption option) {
      super(owner);
      assert option != null;
      this.option = option;
   }

   /**
    * Nothing is cached here, so each call asks the option for the owner's current value.
    */
   public boolean getBoolean() {
      return option.getBoolean(getOwner());
   }

   public void setBoolean(final boolean value) {
      option.setBoolean(getOwner(), value);
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return option;
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return option;
   }

   @Override
   public MemberDescriptor getMember() {
      return option;
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return option;
   }

   private final BooleanOption option;
}
