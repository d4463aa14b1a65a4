package com.drarovan.ramona.type;

/**
 * Another name for the 32 bit integer type {@link IntegerType}.
 */
public final class IntType {

   private IntType() {
   }

   public static IntegerType instance() {
      return IntegerType.get();
   }

   public static IntegerType get() {
      return IntegerType.get();
   }
}
