/*
 * A single shared value type for texts, whose values are Java strings; the three static accessors
 * all return the same instance.
 */
package com.drarovan.ramona.type;

/**
 * The type of texts.
 */
public final class StringType extends ValueType {

   private StringType() {
      super("string", String.class);
   }

   public static StringType get() {
      return INSTANCE;
   }

   public static StringType getInstance() {
      return INSTANCE;
   }

   public static StringType instance() {
      return INSTANCE;
   }

   private static final StringType INSTANCE = new StringType();
}
