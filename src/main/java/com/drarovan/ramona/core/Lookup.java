package com.drarovan.ramona.core;

/** Finds objects by their type among the objects of a context (e.g. the objects a document's context holds). */
public final class Lookup {

   private Lookup() {
   }

   /** The first of the objects that is an instance of the type, or {@code null} when none is (or none are given). */
   public static <T> T find(final Iterable<?> objects, final Class<T> type) {
      assert unnamed.Checks.check(type != null);
      if (objects == null) {
         return null;
      }
      for (final Object object : objects) {
         if (type.isInstance(object)) {
            return type.cast(object);
         }
      }
      return null;
   }
}
