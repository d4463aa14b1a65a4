package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.DocumentObject;

/** An object of class {@link AtomReferenceClass}: a reference to one atom (a parameter inside a device). */
public abstract class AtomReferenceObject extends DocumentObject {
   protected AtomReferenceObject() {
   }
}
