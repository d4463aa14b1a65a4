package com.drarovan.ramona.core;

/**
 * Makes the objects that stand for model objects in copies: the deep-copy singleton {@link ObjectCopier} under the
 * name that references (device parameters) use.
 */
public class ReferenceFactory extends ObjectCopier {

   private static final ReferenceFactory INSTANCE = new ReferenceFactory();

   private ReferenceFactory() {
   }

   public static ReferenceFactory getInstance() {
      return INSTANCE;
   }

   /** The object that stands for the given one in a copy: a copy of it and the subtree it owns. */
   public <T> T createReference(final T object) {
      return copy(object);
   }
}
