package com.drarovan.ramona.core;

/**
 * Another name for the deep-copy singleton {@link ObjectCopier}, used to copy model nodes (device nodes, samples).
 */
public class NodeCopier extends ObjectCopier {

   private static final NodeCopier INSTANCE = new NodeCopier();

   private NodeCopier() {
   }

   public static NodeCopier getInstance() {
      return INSTANCE;
   }
}
