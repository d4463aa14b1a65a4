package com.drarovan.ramona.core;

import unnamed.ContextAccess;
import unnamed.DocumentNode;
import unnamed.ObjectContext;
import unnamed.ObservableNode;
import unnamed.PersistentNode;

/**
 * The base of the objects of a document: a {@link MetadataHolder} that is written to and read from documents,
 * observable, and copied with its owned subtree.
 */
public abstract class DocumentObject extends unnamed.ValueObject
      implements DocumentNode, DocumentElement, CoreObject, ObjectContext, PersistentNode, ObservableNode,
      unnamed.NodeProvider {

   protected DocumentObject() {
   }

   @Override
   public ContextAccess valueType() {
      return getContextAccess();
   }

   /** Gives the object its id again (when it is restored, before it is attached). */
   @Override
   public void setId(final long id) {
      setManagedId(id);
   }

   /** The nearest ancestor that is a document object. */
   public DocumentObject getParentObject() {
      for (MetadataHolder o = getParent(); o != null; o = o.getParent()) {
         if (o instanceof DocumentObject d) {
            return d;
         }
      }
      return null;
   }

   // The covariant copy methods of the generated classes end here.

   public DocumentObject copyDocumentObject() {
      return (DocumentObject) copy();
   }

   public DocumentObject resolveObject() {
      return (DocumentObject) copy();
   }

   public DocumentNode copyAsDocumentNode() {
      return (DocumentNode) copy();
   }

   public DocumentNode copyDocumentNode() {
      return (DocumentNode) copy();
   }

   public DocumentElement resolveElement() {
      return (DocumentElement) copy();
   }

   public CoreObject copyCoreObject() {
      return (CoreObject) copy();
   }

   public PersistentNode copyAsPersistentNode() {
      return (PersistentNode) copy();
   }

   public ObservableNode copyAsObservableNode() {
      return (ObservableNode) copy();
   }
}
