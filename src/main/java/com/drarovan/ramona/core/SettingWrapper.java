/*
 * Wraps an EnumParameter for one owner and returns it as attribute, parameter descriptor, member
 * descriptor and context accessor. All other member behaviour comes from AbstractAttributeMember.
 */
package com.drarovan.ramona.core;

import unnamed.Assertions;
import unnamed.AttributeDescriptor;
import unnamed.ContextAccessor;
import unnamed.EnumParameter;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;
import unnamed.SettingValue;

public class SettingWrapper extends AbstractAttributeMember implements SettingValue {

   public SettingWrapper(final ManagedObject owner, final EnumParameter setting) {
      super(owner);
      // The descriptor must be non-null, because each accessor returns it unchecked.
      assert Assertions.check(setting != null);
      this.setting = setting;
   }

   public EnumParameter getSetting() {
      return setting;
   }

   @Override
   public AttributeDescriptor getAttribute() {
      return getSetting();
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return getSetting();
   }

   @Override
   public MemberDescriptor getMember() {
      return getSetting();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return getSetting();
   }

   private final EnumParameter setting;

}
