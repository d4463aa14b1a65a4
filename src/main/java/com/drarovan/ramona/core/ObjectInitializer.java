package com.drarovan.ramona.core;

/**
 * Makes a copied model object a new object of its own: the copy has not been attached to an engine, so it must not
 * carry the engine id of the object it was copied from.
 */
public final class ObjectInitializer {

   private ObjectInitializer() {
   }

   /** Clears the engine id that the copy took over (objects that are attached keep theirs). */
   public static void initialize(final Object copy) {
      if (copy instanceof final MetadataHolder holder && !holder.isAttached()) {
         holder.setManagedId(0L);
      }
   }
}
