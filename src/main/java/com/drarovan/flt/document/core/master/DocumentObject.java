package com.drarovan.flt.document.core.master;

/**
 * Another name for {@link com.drarovan.ramona.core.DocumentObject}: an object of the project document.
 */
public abstract class DocumentObject extends com.drarovan.ramona.core.DocumentObject {

   protected DocumentObject() {
   }
}
