package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * Another name for {@link com.drarovan.ramona.core.DocumentObject}: an object of the project document.
 */
public abstract class DocumentObject extends com.drarovan.ramona.core.DocumentObject {

   protected DocumentObject() {
   }

   /** The object that owns this one in the document (its parent), or {@code null} for a root. */
   public MetadataHolder getOwnerHandle() {
      return getParent();
   }
}
