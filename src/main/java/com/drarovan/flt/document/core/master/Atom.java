package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.DocumentObject;

/**
 * An atom: a small immutable value object of the document (e.g. a reference to an object), copied as a whole.
 */
public abstract class Atom extends DocumentObject {

   protected Atom() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract AtomValueType getAtomValueType();

   public Atom copyAtom() {
      return (Atom) copy();
   }
}
