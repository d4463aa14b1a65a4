package com.drarovan.ramona.type;

/**
 * Access to the primitive value types.
 */
public final class PrimitiveTypes {

   private PrimitiveTypes() {
   }

   public static VoidType voidType() {
      return VoidType.get();
   }

   public static BooleanType bool() {
      return BooleanType.get();
   }

   public static IntegerType int32() {
      return IntegerType.get();
   }

   public static LongType int64() {
      return LongType.get();
   }

   public static DoubleType float64() {
      return DoubleType.get();
   }

   public static StringType string() {
      return StringType.get();
   }
}
