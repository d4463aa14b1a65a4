/*
 * Adapts a BooleanArrayDescriptor to the member interface for one owner. Every read and write
 * calls the descriptor with the owner as its argument. The generic Object accessors cast to and
 * from boolean[]. The one descriptor is returned as attribute, parameter descriptor, member and
 * context accessor.
 */
package com.drarovan.ramona.core;

import unnamed.Assertions;
import unnamed.AttributeDescriptor;
import unnamed.BooleanArrayDescriptor;
import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;

public class BooleanArrayParameter extends AbstractAttributeMember {

   public BooleanArrayParameter(final ManagedObject object, final BooleanArrayDescriptor parameter) {
      super(object);
      assert Assertions.check(parameter != null);

      this.arrayParameter = parameter;
   }

   public boolean[] getValues() {
      return arrayParameter.getValues(getOwner());
   }

   public BooleanArrayDescriptor getArrayParameter() {
      return arrayParameter;
   }

   public void setValues(final boolean[] value) {
      arrayParameter.setValues(getOwner(), value);
   }

   /**
    * setRawValue routes here and setValue routes to setValues; any difference between the two
    * paths lies in the descriptor.
    */
   public void setValuesRaw(final boolean[] value) {
      arrayParameter.setValuesRaw(getOwner(), value);
   }

   @Override
   public Object getValue() {
      return getValues();
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return getArrayParameter();
   }

   @Override
   public void setRawValue(final Object value) {
      // The cast is unchecked here, so a value that is not a boolean[] fails with
      // ClassCastException before reaching the descriptor.
      setValuesRaw((boolean[]) value);
   }

   @Override
   public void setValue(final Object value) {
      setValues((boolean[]) value);
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return getArrayParameter();
   }

   @Override
   public MemberDescriptor getMember() {
      return getArrayParameter();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return getArrayParameter();
   }

   private final BooleanArrayDescriptor arrayParameter;
}
