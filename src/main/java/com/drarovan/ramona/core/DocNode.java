package com.drarovan.ramona.core;

/**
 * A node of a document tree seen from the document's side: the object that document-wide state (the message being
 * handled, read-only state) is looked up for. Implemented by model objects ({@link MetadataHolder}s).
 */
public interface DocNode {

   /** The root of the document tree that the node is in (the node itself when it has no parent). */
   default MetadataHolder getDocumentRoot() {
      return ((MetadataHolder) this).getRoot();
   }
}
