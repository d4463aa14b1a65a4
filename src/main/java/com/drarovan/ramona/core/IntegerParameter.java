/*
 * Exposes an IntParameter's value on one owner through the numeric and generic value interfaces.
 * Every getter and setter funnels into getIntegerValue or setIntegerValue, which call the
 * descriptor with the owner, so wider and floating-point types are converted at this boundary. The
 * same descriptor serves as scalar, number, attribute, parameter and member descriptor and as
 * context accessor.
 */
package com.drarovan.ramona.core;

import unnamed.Assertions;
import unnamed.AttributeDescriptor;
import unnamed.ContextAccessor;
import unnamed.IntParameter;
import unnamed.IntegerValue;
import unnamed.MemberDescriptor;
import unnamed.NumberDescriptor;
import unnamed.ParameterDescriptor;
import unnamed.ScalarDescriptor;

public final class IntegerParameter extends AbstractNumberMember implements IntegerValue,
      unnamed.ObservableValue<Object> {

   public IntegerParameter(final ManagedObject owner, final IntParameter parameter) {
      super(owner);
      assert Assertions.check(owner != null);
      assert Assertions.check(parameter != null);

      this.parameter = parameter;
   }

   /** The value may change while the program runs when the member may be set. */
   @Override
   public boolean canValueChangeAtRuntime() {
      return isSettable();
   }

   @Override
   public void addListener(final unnamed.ValueListener<Object> listener) {
      // The generic listener is cast and handed to the inherited registration; a listener that is
      // not a ValueListener3 fails with ClassCastException.
      addListener((unnamed.ValueListener3) listener);
   }

   @Override
   public void removeListener(final unnamed.ValueListener<Object> listener) {
      removeListener((unnamed.ValueListener3) listener);
   }

   public Integer getBoxedInteger() {
      return getIntegerValue();
   }

   public final void setBoxedInteger(final Integer value) {
      // Null is rejected here only when assertions are enabled; otherwise value.intValue() throws
      // NullPointerException.
      assert Assertions.check(value != null);

      setIntegerValue(value.intValue());
   }

   @Override
   public int getIntegerValue() {
      return parameter.getIntValue(getOwner());
   }

   @Override
   public void setIntegerValue(final int value) {
      parameter.setIntValue(getOwner(), value);
   }

   @Override
   public long getLongValue() {
      return getIntegerValue();
   }

   @Override
   public void setLongValue(final long value) {
      // Narrowing keeps only the low 32 bits, so 4294967297L (2^32 + 1) is stored as 1.
      setIntegerValue((int) value);
   }

   @Override
   public void setFloatValue(final float value) {
      // Math.round(float) returns an int directly and rounds halves up: 2.5f gives 3, -2.5f gives
      // -2, and NaN gives 0.
      setIntegerValue(Math.round(value));
   }

   @Override
   public double getDoubleValue() {
      return getIntegerValue();
   }

   @Override
   public void setDoubleValue(final double value) {
      // Math.round(double) returns a long, which is then narrowed, so out-of-range values wrap
      // instead of clamping: 3e9 rounds to 3000000000L and is stored as -1294967296.
      setIntegerValue((int) Math.round(value));
   }

   public IntParameter getParameter() {
      return parameter;
   }

   @Override
   public ScalarDescriptor getScalarDescriptor() {
      return getParameter();
   }

   @Override
   public void setValue(final Object value) {
      // A non-Integer value fails at the cast, and a null value goes on to setBoxedInteger's
      // check.
      setBoxedInteger((Integer) value);
   }

   @Override
   public Object getValue() {
      return getBoxedInteger();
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

   private final IntParameter parameter;
}
