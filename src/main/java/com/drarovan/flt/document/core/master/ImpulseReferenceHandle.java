/*
 * Singleton descriptor for impulse reference objects, registered as impulse_reference_handle with
 * id 4249. It registers the base FIELDS unchanged, marks itself not_engine, and builds
 * ImpulseReferenceObject instances through createInstance and createHandle, matching
 * getInstanceClass.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.ramona.core.DocumentObject;

import unnamed.FileItemParameter;
import unnamed.ReferenceStrength;

public class ImpulseReferenceHandle extends ReferenceHandleDescriptor {
   static final boolean assertionsDisabled = !ImpulseReferenceHandle.class.desiredAssertionStatus();
   public static final ImpulseReferenceHandle INSTANCE = new ImpulseReferenceHandle();
   private static FileItemParameter fileItemReference = null;

   private ImpulseReferenceHandle() {
      super("impulse_reference_handle", 4249);
   }

   @Override
   public void registerFields() {
      this.collectFields(ReferenceHandleDescriptor.FIELDS);
   }

   @Override
   protected void collectFields(List fields) {
      super.collectFields(fields);
      this.setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public void finishRegistration() {
      super.finishRegistration();
   }

   @Override
   public Class getInstanceClass() {
      return ImpulseReferenceObject.class;
   }

   protected ImpulseReferenceObject createHandle() {
      return new ImpulseReferenceObject();
   }

   @Override
   public boolean isAbstractType() {
      return false;
   }

   @Override
   public FileItemParameter getReferenceField() {
      // The field is built on the first call and cached in a static field, so later calls return
      // the same FileItemParameter, which points at FILE_ITEM with shared strength and is marked
      // not_engine.
      if (fileItemReference == null) {
         fileItemReference = new FileItemParameter("file_item_reference", 1204, INSTANCE, FileItemDescriptor.FILE_ITEM, ReferenceStrength.SHARED, "file_item_reference", false, 392);
         fileItemReference.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.check(fileItemReference != null)) {
         throw new AssertionError();
      } else {
         return fileItemReference;
      }
   }

   @Override
   protected DocumentObject createInstance() {
      return this.createHandle();
   }
}
