package com.drarovan.ramona.type;

/**
 * The type of no value (actions without result, events without payload).
 */
public final class VoidType extends ValueType {

   private VoidType() {
      super("void", Void.class);
   }

   public static VoidType get() {
      return INSTANCE;
   }

   public static VoidType getInstance() {
      return INSTANCE;
   }

   public static VoidType instance() {
      return INSTANCE;
   }

   private static final VoidType INSTANCE = new VoidType();
}
