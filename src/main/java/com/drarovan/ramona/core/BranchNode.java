package com.drarovan.ramona.core;

import unnamed.ContextAccess;

/**
 * A model object that is a node of the document tree below which other objects hang (a device, a modulator, a
 * chain): it is found again by its path, named by its class descriptor, and copied as a whole. Implemented by model
 * objects ({@link MetadataHolder}s) only.
 */
public interface BranchNode {

   private MetadataHolder holder() {
      return (MetadataHolder) this;
   }

   /** The class descriptor of the node (its {@code getName()} is the class name). */
   default ContextAccess getNodeType() {
      return holder().getContextAccess();
   }

   /** Whether the node was taken out of its document and disposed. */
   default boolean isDeleted() {
      return holder().isDisposed();
   }

   /** A deep copy of the node. */
   default BranchNode copyBranchNode() {
      return (BranchNode) holder().copy();
   }
}
