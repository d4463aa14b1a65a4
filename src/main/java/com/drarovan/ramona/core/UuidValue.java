package com.drarovan.ramona.core;

import java.util.UUID;

import unnamed.AttributeDescriptor;
import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;

/**
 * A handle on the uuid member of an object (the source of its uuid-change events).
 */
public class UuidValue extends AbstractAttributeMember {

   public UuidValue(final ManagedObject owner, final AttributeDescriptor member) {
      super(owner);
      assert member != null;
      this.member = member;
   }

   public UUID getUuid() {
      return (UUID) getValue();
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
