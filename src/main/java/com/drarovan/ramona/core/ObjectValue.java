package com.drarovan.ramona.core;

import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ParameterDescriptor;

/**
 * A handle on an event member of an object (the source of the notifications that the object fires through it): it
 * has no value of its own.
 */
public class ObjectValue extends AbstractMember {

   public ObjectValue(final ManagedObject owner, final MemberDescriptor event) {
      super(owner);
      assert event != null;
      this.event = event;
   }

   @Override
   public MemberDescriptor getMember() {
      return event;
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return event;
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return event instanceof ParameterDescriptor parameter ? parameter : null;
   }

   /** An event member holds no value. */
   @Override
   public Object getValue() {
      return null;
   }

   @Override
   public void setValue(final Object value) {
      throw new UnsupportedOperationException("the event member " + event.getName() + " holds no value");
   }

   private final MemberDescriptor event;
}
