/*
 * One shared flag type named "boolean" over Boolean; get and instance both return it, and null is
 * never a value of it.
 */
package com.drarovan.ramona.type;

/**
 * The type of flags.
 */
public final class BooleanType extends ValueType {

   private BooleanType() {
      super("boolean", Boolean.class);
   }

   public static BooleanType get() {
      return INSTANCE;
   }

   public static BooleanType instance() {
      return INSTANCE;
   }

   private static final BooleanType INSTANCE = new BooleanType();
}
