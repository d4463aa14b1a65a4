/*
 * Binds one owner object to the ColorDescriptor of one of its color members, so the handle can
 * stand as the source of that member's change events; it holds no value itself.
 */
package com.drarovan.ramona.core;

import unnamed.AttributeDescriptor;
import unnamed.Checks;
import unnamed.ColorDescriptor;
import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;

/**
 * A handle on a color member of an object (given to listeners as the source of its changes).
 */
public class ColorParameter extends AbstractAttributeMember {

   public ColorParameter(final ManagedObject owner, final ColorDescriptor descriptor) {
      super(owner);
      assert Checks.check(descriptor != null);
      this.descriptor = descriptor;
   }

   /**
    * All four descriptor getters return this one descriptor, seen through each interface it
    * implements.
    */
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

   private final ColorDescriptor descriptor;
}
