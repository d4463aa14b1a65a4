package com.drarovan.ramona.core;

/**
 * An event of the object model: something happened at a source (an object or a member handle).
 */
public class Event {

   public Event(final Object source) {
      this.source = source;
   }

   public Object getSource() {
      return source;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "[" + source + "]";
   }

   private final Object source;
}
