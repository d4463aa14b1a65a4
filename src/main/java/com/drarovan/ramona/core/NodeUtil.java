package com.drarovan.ramona.core;

/** Helpers for the nodes of the document tree. */
public final class NodeUtil {

   private NodeUtil() {
   }

   /** Readies a copy of a node to be inserted elsewhere: it leaves the parent the copy may still name. */
   public static void prepareCopy(final MetadataHolder copy) {
      if (copy.getParent() != null) {
         copy.setParent(null, null);
      }
   }
}
