package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextAccess;
import unnamed.FileItemParameter;

/**
 * The base of the class descriptors of reference handles: small document objects that refer to one file item
 * through their reference field ({@link #getReferenceField()}).
 */
public abstract class ReferenceHandleDescriptor extends ContextAccess {
   /** The members collected by {@link #registerFields()}. */
   public static final List FIELDS = new ArrayList();

   protected ReferenceHandleDescriptor(final String name, final int id) {
      super(name, id);
   }

   /** Collects the members of this class (its reference field) into {@link #FIELDS}. */
   public void registerFields() {
      collectFields(FIELDS);
   }

   @Override
   protected void collectFields(final List fields) {
      super.collectFields(fields);
      addField(getReferenceField(), fields);
   }

   /** Completes the class: super class and members. */
   public void finishRegistration() {
      finishSetup();
   }

   /** The Java class of the handles; {@code null} for abstract handle classes. */
   public Class getInstanceClass() {
      return null;
   }

   @Override
   public Class getObjectClass() {
      return getInstanceClass();
   }

   public boolean isAbstractType() {
      return getInstanceClass() == null;
   }

   /** The member through which a handle refers to its file item. */
   public abstract FileItemParameter getReferenceField();

   /** Creates a new handle of this class. */
   protected abstract DocumentObject createInstance();

   @Override
   protected MetadataHolder createObject() {
      return createInstance();
   }
}
