package com.drarovan.ramona.core;

/**
 * Another name for the deep-copy singleton {@link ObjectCopier}.
 */
public class ModelResolver extends ObjectCopier {

   private ModelResolver() {
   }
}
