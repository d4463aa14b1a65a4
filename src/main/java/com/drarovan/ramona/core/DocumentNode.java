package com.drarovan.ramona.core;

/**
 * A document object that is a node of the document tree.
 */
public abstract class DocumentNode extends DocumentObject {

   protected DocumentNode() {
   }
}
