/*
 * Extends AbstractAttributeMember, whose generic getValue and setValue go through the attribute
 * descriptor, with abstract typed accessors for int, long and double values, a float setter, and
 * the member's scalar and number descriptors.
 */
package com.drarovan.ramona.core;

import unnamed.NumberDescriptor;
import unnamed.ScalarDescriptor;

/**
 * A handle on a numeric member, readable and writable as any number type.
 */
public abstract class AbstractNumberMember extends AbstractAttributeMember {

   protected AbstractNumberMember(final ManagedObject owner) {
      super(owner);
   }

   public abstract int getIntegerValue();

   public abstract void setIntegerValue(int value);

   public abstract long getLongValue();

   public abstract void setLongValue(long value);

   public abstract double getDoubleValue();

   public abstract void setDoubleValue(double value);

   public abstract void setFloatValue(float value);

   public abstract ScalarDescriptor getScalarDescriptor();

   public abstract NumberDescriptor getNumberDescriptor();
}
