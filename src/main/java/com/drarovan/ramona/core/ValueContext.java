package com.drarovan.ramona.core;

/**
 * The event that model objects send to the listeners of a member when its value changes: the source (the object or
 * member handle), the member (or key), and the old and new value.
 */
public class ValueContext extends ChangeEvent {

   public ValueContext(final Object source, final Object member, final Object oldValue, final Object newValue) {
      super(source, member, oldValue, newValue);
   }

   public ValueContext(final Object source, final Object member) {
      this(source, member, null, null);
   }
}
