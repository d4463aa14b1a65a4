package com.drarovan.ramona.core;

/**
 * Another name for the deep-copy singleton {@link ObjectCopier}.
 */
public class TargetRegistry extends ObjectCopier {

   private TargetRegistry() {
   }
}
