/*
 * One shared type named "int64" over Long; get and instance return the same object, and null is
 * not a value of it.
 */
package com.drarovan.ramona.type;

/**
 * The type of 64 bit integers.
 */
public final class LongType extends ValueType {

   private LongType() {
      super("int64", Long.class);
   }

   public static LongType get() {
      return INSTANCE;
   }

   public static LongType instance() {
      return INSTANCE;
   }

   private static final LongType INSTANCE = new LongType();
}
