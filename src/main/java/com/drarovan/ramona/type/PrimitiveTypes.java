package com.drarovan.ramona.type;

/** The primitive value types of {@link Types} under another name. */
public final class PrimitiveTypes extends Types {

   private PrimitiveTypes() {
   }
}
