package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;
import unnamed.Checks;
import unnamed.ContextAccessor;
import unnamed.EnumParameter;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;

/**
 * A handle on an enum member of an object (its value is one item of the member's enum type).
 */
public class EnumPropertyRef extends AbstractAttributeMember {

   public EnumPropertyRef(final ManagedObject owner, final EnumParameter parameter) {
      super(owner);
      assert Checks.check(parameter != null);
      this.parameter = parameter;
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return parameter;
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return parameter;
   }

   @Override
   public MemberDescriptor getMember() {
      return parameter;
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return parameter;
   }

   private final EnumParameter parameter;
}
