/*
 * Reads and writes one double member of its owner object through a DoubleDescriptor. The integer
 * and long getters round the double value, and the integer, long and float setters widen their
 * argument into setDoubleValue. The same descriptor is returned for every descriptor view the base
 * class asks for.
 */
package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;
import unnamed.ContextAccessor;
import unnamed.DoubleDescriptor;
import unnamed.MemberDescriptor;
import unnamed.NumberDescriptor;
import unnamed.ParameterDescriptor;
import unnamed.ScalarDescriptor;

/**
 * A handle on a double member of an object.
 */
public class ValueRef extends AbstractNumberMember {

   public ValueRef(final ManagedObject owner, final DoubleDescriptor descriptor) {
      super(owner);
      // The descriptor must not be null; this is checked only when assertions are enabled.
      assert descriptor != null;
      this.descriptor = descriptor;
   }

   @Override
   public double getDoubleValue() {
      return descriptor.getDouble(getOwner());
   }

   @Override
   public void setDoubleValue(final double value) {
      descriptor.setDouble(getOwner(), value);
   }

   @Override
   public int getIntegerValue() {
      // Math.round rounds half up and returns a long, hence the cast: 2.5 gives 3, and -2.5 gives
      // -2.
      return (int) Math.round(getDoubleValue());
   }

   @Override
   public void setIntegerValue(final int value) {
      setDoubleValue(value);
   }

   @Override
   public long getLongValue() {
      return Math.round(getDoubleValue());
   }

   @Override
   public void setLongValue(final long value) {
      setDoubleValue(value);
   }

   @Override
   public void setFloatValue(final float value) {
      setDoubleValue(value);
   }

   /**
    * Each view below returns this one DoubleDescriptor, so that type must fit every one of these
    * return types.
    */
   @Override
   public ScalarDescriptor getScalarDescriptor() {
      return descriptor;
   }

   @Override
   public NumberDescriptor getNumberDescriptor() {
      return descriptor;
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return descriptor;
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

   private final DoubleDescriptor descriptor;
}
