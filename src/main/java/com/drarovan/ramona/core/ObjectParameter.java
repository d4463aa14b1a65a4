package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;
import unnamed.Checks;
import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ObjectProperty;
import unnamed.ParameterDescriptor;

/**
 * A handle on a member of an object that holds a plain object value (a mode, say), given to listeners as the source
 * of its changes.
 */
public class ObjectParameter extends AbstractAttributeMember {

   public ObjectParameter(final ManagedObject owner, final ObjectProperty property) {
      super(owner);
      assert Checks.check(property != null);
      this.property = property;
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return property;
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return property;
   }

   @Override
   public MemberDescriptor getMember() {
      return property;
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return property;
   }

   private final ObjectProperty property;
}
