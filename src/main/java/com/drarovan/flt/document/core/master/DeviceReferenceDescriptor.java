package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.DocumentElement;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.ObjectListParameter;

/**
 * The class descriptor of device references ({@link DeviceReference}). Generated subclasses read and write their int
 * members through {@link #getValue(DocumentObject, int)} and {@link #setValue(DocumentObject, int, int)} (which the
 * member descriptors reach as the class's int accessors), and create their objects in {@link #createInstance()}.
 */
public abstract class DeviceReferenceDescriptor extends ContextAccess {

   /** The id of the base int member of references. */
   public static final int BASE_INT_ID = 14;

   /** The fields registered by {@link #registerFields()}. */
   protected static final List FIELDS = new ArrayList();

   protected DeviceReferenceDescriptor(final String name, final int id) {
      super(name, id);
   }

   /** Registers the fields of the class (into {@link #FIELDS}). */
   public void registerFields() {
      collectFields(FIELDS);
   }

   /** Called once the class and its members are set up. */
   public void finishRegistration() {
      assert Checks.check(getChildListField() != null);
   }

   @Override
   public void postInitialize() {
      super.postInitialize();
      finishRegistration();
   }

   /** Whether the class has no objects of its own. */
   public boolean isAbstractType() {
      return true;
   }

   @Override
   public boolean isAbstract() {
      return isAbstractType();
   }

   /** Creates an object of the class. */
   protected DocumentObject createInstance() {
      return (DocumentObject) super.createObject();
   }

   @Override
   protected MetadataHolder createObject() {
      return createInstance();
   }

   /** The list of the devices that use the referenced kind. */
   public abstract ObjectListParameter getChildListField();

   /** Writes an int member without telling its listeners. */
   protected void setValue(final DocumentObject object, final int fieldId, final int value) {
      super.assignInt(object, fieldId, value);
   }

   public int getValue(final DocumentObject object, final int fieldId) {
      return super.getInt(object, fieldId);
   }

   protected void setElementValue(final DocumentElement element, final int fieldId, final int value) {
      setValue((DocumentObject) element, fieldId, value);
   }

   public int getElementValue(final DocumentElement element, final int fieldId) {
      return getValue((DocumentObject) element, fieldId);
   }

   @Override
   public int getInt(final MetadataTarget target, final int id) {
      return target instanceof DocumentElement element ? getElementValue(element, id) : super.getInt(target, id);
   }

   @Override
   protected void assignInt(final MetadataTarget target, final int id, final int value) {
      if (target instanceof DocumentElement element) {
         setElementValue(element, id, value);
      } else {
         super.assignInt(target, id, value);
      }
   }
}
