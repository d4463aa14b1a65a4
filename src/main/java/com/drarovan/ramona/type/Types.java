package com.drarovan.ramona.type;

/**
 * Access to the primitive value types.
 */
public class Types {

   protected Types() {
   }

   public static VoidType voidType() {
      return VoidType.get();
   }

   public static BooleanType bool() {
      return BooleanType.get();
   }
}
