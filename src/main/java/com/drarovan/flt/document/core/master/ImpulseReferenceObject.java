package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.DocumentObject;

import unnamed.ContextAccess;

/** A handle that refers to the impulse-response file of a convolution device. */
public class ImpulseReferenceObject extends DocumentObject {
   ImpulseReferenceObject() {
   }

   @Override
   public ContextAccess getContextAccess() {
      return ImpulseReferenceHandle.INSTANCE;
   }
}
