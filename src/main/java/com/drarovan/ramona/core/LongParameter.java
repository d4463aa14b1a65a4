/*
 * Exposes a LongParameterDescriptor's value on one owner. All numeric accessors route through
 * getLongValue and setLongValue, which call the descriptor with the owner, and other widths are
 * converted at those edges.
 */
package com.drarovan.ramona.core;

import unnamed.Assertions;
import unnamed.AttributeDescriptor;
import unnamed.ContextAccessor;
import unnamed.LongParameterDescriptor;
import unnamed.LongValue;
import unnamed.MemberDescriptor;
import unnamed.NumberDescriptor;
import unnamed.ParameterDescriptor;
import unnamed.ScalarDescriptor;

public class LongParameter extends AbstractNumberMember implements LongValue {

   private final LongParameterDescriptor parameter;

   public LongParameter(final ManagedObject object, final LongParameterDescriptor parameter) {
      super(object);
      assert Assertions.check(object != null);
      assert Assertions.check(parameter != null);

      this.parameter = parameter;
   }

   public Long getBoxedLong() {
      return getLongValue();
   }

   public final void setBoxedLong(final Long value) {
      assert Assertions.check(value != null);
      // Unlike the primitive setters, this boxed path also asserts isSettable, so setValue on a
      // non-settable member trips the assert when assertions are enabled.
      assert Assertions.check(isSettable());

      setLongValue(value.longValue());
   }

   @Override
   public long getLongValue() {
      return parameter.getLongValue(getOwner());
   }

   @Override
   public void setLongValue(final long value) {
      parameter.setLongValue(getOwner(), value);
   }

   @Override
   public double getDoubleValue() {
      return getLongValue();
   }

   @Override
   public int getIntegerValue() {
      // Narrowing keeps only the low 32 bits, so a stored 4294967297L reads back as 1.
      return (int) getLongValue();
   }

   @Override
   public void setDoubleValue(double value) {
      // Math.round(double) yields a long directly: 2.5 becomes 3 and -2.5 becomes -2.
      setLongValue(Math.round(value));
   }

   @Override
   public void setFloatValue(float value) {
      // Math.round(float) returns an int that is then widened, so floats beyond int range clamp:
      // 1e10f is stored as 2147483647.
      setLongValue(Math.round(value));
   }

   @Override
   public void setIntegerValue(int value) {
      setLongValue(value);
   }

   public LongParameterDescriptor getParameter() {
      return parameter;
   }

   @Override
   public ScalarDescriptor getScalarDescriptor() {
      return getParameter();
   }

   @Override
   public void setValue(final Object value) {
      // A non-Long value fails at the cast, and a null value reaches setBoxedLong's assert.
      setBoxedLong((Long) value);
   }

   @Override
   public Object getValue() {
      return getBoxedLong();
   }

   @Override
   public NumberDescriptor getNumberDescriptor() {
      return getParameter();
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return getParameter();
   }
   
   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return getParameter();
   }

   @Override
   public MemberDescriptor getMember() {
      return getParameter();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return getParameter();
   }

}
