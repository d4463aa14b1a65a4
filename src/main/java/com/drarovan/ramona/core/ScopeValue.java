package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;
import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;

/**
 * A handle on an attribute member of an object: its scope (the scope the object works in), or another.
 */
public class ScopeValue extends AbstractAttributeMember {

   public ScopeValue(final ManagedObject owner, final AttributeDescriptor member) {
      super(owner);
      assert member != null;
      this.member = member;
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return member;
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return member;
   }

   @Override
   public MemberDescriptor getMember() {
      return member;
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return member;
   }

   private final AttributeDescriptor member;
}
