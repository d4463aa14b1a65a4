package com.drarovan.ramona.core;

/**
 * The event of a value change: the source (the object or member handle that changed), the member (or key), and the
 * old and new value.
 */
public class ChangeEvent extends Event {

   public ChangeEvent(final Object source, final Object member, final Object oldValue, final Object newValue) {
      super(source);
      this.member = member;
      this.oldValue = oldValue;
      this.newValue = newValue;
   }

   /** The new value. */
   public Object getValue() {
      return newValue;
   }

   public Object getNewValue() {
      return newValue;
   }

   public Object getOldValue() {
      return oldValue;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "[" + getSource() + ", " + member + ": " + oldValue + " -> " + newValue + "]";
   }

   private final Object member;
   private final Object oldValue;
   private final Object newValue;
}
