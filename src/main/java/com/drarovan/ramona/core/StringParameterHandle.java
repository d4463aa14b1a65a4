/*
 * Reads and writes one string member of the owner object through its StringDescriptor. That same
 * descriptor also serves as the attribute, parameter descriptor, member and context accessor, so
 * all four name one member.
 */
package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;
import unnamed.Checks;
import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;
import unnamed.StringDescriptor;

/**
 * A handle on a string member of an object (given to listeners as the source of its changes).
 */
public class StringParameterHandle extends AbstractAttributeMember {

   public StringParameterHandle(final ManagedObject owner, final StringDescriptor descriptor) {
      super(owner);
      assert Checks.check(owner != null);
      assert Checks.check(descriptor != null);
      this.descriptor = descriptor;
   }

   public String getString() {
      // The value is read from the owner each time, so the handle itself holds no copy of it.
      return descriptor.getString(getOwner());
   }

   public void setString(final String value) {
      descriptor.setString(getOwner(), value);
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return descriptor;
   }

   @Override
   public Object getValue() {
      return getString();
   }

   @Override
   public void setValue(final Object value) {
      // A value that isn't a String fails with a ClassCastException before the descriptor is
      // reached, while null passes the cast unchanged.
      setString((String) value);
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return descriptor;
   }

   @Override
   public MemberDescriptor getMember() {
      return descriptor;
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return descriptor;
   }

   private final StringDescriptor descriptor;
}
