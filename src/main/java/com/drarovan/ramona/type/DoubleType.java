/*
 * One shared type named "double" over Double; get and instance return the same object, and null is
 * not a value of it.
 */
package com.drarovan.ramona.type;

/**
 * The type of double precision numbers.
 */
public final class DoubleType extends ValueType {

   private DoubleType() {
      super("double", Double.class);
   }

   public static DoubleType get() {
      return INSTANCE;
   }

   public static DoubleType instance() {
      return INSTANCE;
   }

   private static final DoubleType INSTANCE = new DoubleType();
}
