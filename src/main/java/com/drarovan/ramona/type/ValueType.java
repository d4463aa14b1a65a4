package com.drarovan.ramona.type;

/**
 * The type of a value in the object model (of an action's parameters and result, an event's payload, ...).
 */
public abstract class ValueType {

   protected ValueType(final String name, final Class<?> javaClass) {
      this.name = name;
      this.javaClass = javaClass;
   }

   public String getName() {
      return name;
   }

   /** Whether the value is one of this type ({@code null} is a value of reference types and void). */
   public boolean isInstance(final Object value) {
      if (value == null) {
         return !javaClass.isPrimitive() && javaClass != Boolean.class && !Number.class.isAssignableFrom(javaClass);
      }
      return javaClass.isInstance(value);
   }

   @Override
   public String toString() {
      return name;
   }

   private final String name;
   private final Class<?> javaClass;
}
