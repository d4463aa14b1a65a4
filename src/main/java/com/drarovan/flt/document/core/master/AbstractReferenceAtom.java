/*
 * Base for atoms whose value is a MetadataHolder reference: subclasses store it through setValue,
 * and getValue and getTarget both return that same object. Every copy path (copyTarget, copyAtom,
 * copyHolder, clone) goes through copy(), and every type accessor returns the shared
 * DirectObjectReference.instance.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.ValueReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

import unnamed.ContextAccessor;
import unnamed.ContextAccess;

public abstract class AbstractReferenceAtom extends Atom implements ValueReference {
   protected MetadataHolder value;

   protected AbstractReferenceAtom() {
   }

   protected final void setValue(final MetadataHolder value) {

      assert Checks.verify(value != null);

      this.value = value;
   }

   /**
    * Casts this to ReferenceAtom before handing it to the shared ObjectCopier, so an instance that
    * is not a ReferenceAtom throws ClassCastException here and in each copy method built on it.
    */
   public ReferenceAtom copy() {
      return (ReferenceAtom)ObjectCopier.getInstance().copy((ReferenceAtom)this);
   }

   public DirectObjectReference getValueType() {
      return DirectObjectReference.instance;
   }

   @Override
   public MetadataHolder getValue() {
      return this.value;
   }

   @Override
   public MetadataTarget getTarget() {
      return this.getValue();
   }

   @Override
   public ContextAccess getContextAccess() {
      return this.getValueType();
   }

   @Override
   public MetadataTarget copyTarget() {
      return this.copy();
   }

   @Override
   public AtomValueType getAtomValueType() {
      return this.getValueType();
   }

   @Override
   public Atom copyAtom() {
      return this.copy();
   }

   @Override
   public MetadataHolder copyHolder() {
      return this.copy();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return this.getValueType();
   }

   @Override
   public Object clone() {
      return this.copy();
   }
}
