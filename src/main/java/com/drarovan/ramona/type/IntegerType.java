/*
 * One shared type named "int32" over Integer; get and instance return the same object, and null is
 * not a value of it.
 */
package com.drarovan.ramona.type;

/**
 * The type of 32 bit integers.
 */
public final class IntegerType extends ValueType {

   private IntegerType() {
      super("int32", Integer.class);
   }

   public static IntegerType get() {
      return INSTANCE;
   }

   public static IntegerType instance() {
      return INSTANCE;
   }

   private static final IntegerType INSTANCE = new IntegerType();
}
