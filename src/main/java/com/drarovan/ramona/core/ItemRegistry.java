package com.drarovan.ramona.core;

/**
 * Another name for the deep-copy singleton {@link ObjectCopier}, under which the items find their copies
 * ({@link ObjectCopier#find(Object)}).
 */
public class ItemRegistry extends ObjectCopier {

   private ItemRegistry() {
   }
}
