/*
 * Describes the device_atom_reference class, id 101, a subclass of AtomReferenceClass whose
 * records are XmlFormatException objects. It adds outermost_device, path_from_outermost_device,
 * innermost_owner, path_from_innermost_owner and value_type, overrides the atom field and the
 * refers_to_same_atom method, and marks the class and every descriptor it builds except atom as
 * not_engine. Each generic accessor, whether it takes a MetadataTarget or an AtomReferenceObject,
 * casts to XmlFormatException and delegates to one typed method that switches on the field id.
 * Direct variants assign members, the others call setters, listener variants add or remove
 * per-field listeners, and ids a switch does not handle go to the superclass.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceClass;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.BooleanType;

import unnamed.AbstractAutomatableParameter;
import unnamed.ValueTypeClass;
import unnamed.ObjectContext;
import unnamed.ReferenceStrength;
import unnamed.FileItemParameter;
import unnamed.MethodDefinition;
import unnamed.ErrorMessageParam;
import unnamed.StringFieldDefinition;
import unnamed.AtomClass;
import unnamed.ValueListener3;

/**
 * Holds one descriptor set per class, not per record: all descriptor caches are static, and
 * INSTANCE is the singleton built through the private constructor.
 */
public class DeviceAtomReference extends AtomReferenceClass {
   /**
    * Created first in the static block, before any descriptor, since every descriptor names it as
    * owner.
    */
   public static final DeviceAtomReference INSTANCE;
   /**
    * Descriptor caches, each null until its accessor first runs and then reused for all later
    * calls.
    */
   private static FileItemParameter atomField;
   private static FileItemParameter outermostDeviceField;
   private static StringFieldDefinition pathFromOutermostDeviceField;
   private static FileItemParameter innermostOwnerField;
   private static StringFieldDefinition pathFromInnermostOwnerField;
   private static FileItemParameter valueTypeField;
   /**
    * Cached method descriptor, built on the first call to refersToSameAtom.
    */
   private static MethodDefinition refersToSameAtomField;

   /**
    * Private, so the instance made in the static block is the only one.
    */
   private DeviceAtomReference() {
      super("device_atom_reference", 101);
   }

   @Override
   public void initialize() {
      this.setSuperClass(AtomReferenceClass.INSTANCE);
   }

   /**
    * Superclass fields come first, then the five fields declared here in a fixed order; atom and
    * refers_to_same_atom are not appended by this method.
    */
   @Override
   protected void collectFields(final List list) {
      super.collectFields(list);
      this.addField(this.outermostDevice(), list);
      this.addField(this.pathFromOutermostDevice(), list);
      this.addField(this.innermostOwner(), list);
      this.addField(this.pathFromInnermostOwner(), list);
      this.addField(this.valueType(), list);
      // Marks the whole class not_engine, matching the property set on each descriptor except
      // atom.
      this.setClassProperty("not_engine", Boolean.TRUE);
   }

   @Override
   public void completeSetup() {
      super.completeSetup();
   }

   /**
    * Records are XmlFormatException instances; newInstance builds them through createRecord, and
    * every typed accessor below casts its target to this type, so a target of any other class
    * throws ClassCastException.
    */
   @Override
   public Class getInstanceClass() {
      return XmlFormatException.class;
   }

   protected XmlFormatException createRecord() {
      return new XmlFormatException();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   /**
    * Overrides the superclass atom descriptor with one owned by this class, id 65, weakly
    * referencing AtomClass; unlike the other descriptors it carries no not_engine property.
    */
   @Override
   public FileItemParameter atom() {
      if (DeviceAtomReference.atomField == null) {
         DeviceAtomReference.atomField = new FileItemParameter("atom", 65, DeviceAtomReference.INSTANCE, AtomClass.INSTANCE, ReferenceStrength.WEAK, "atom", true, 389);
      }

      assert Checks.verify(DeviceAtomReference.atomField != null);

      return DeviceAtomReference.atomField;
   }

   /**
    * Weakly references a DeviceClass object; id 236 is the key used for it in the object switches.
    */
   public FileItemParameter outermostDevice() {
      if (DeviceAtomReference.outermostDeviceField == null) {
         DeviceAtomReference.outermostDeviceField = new FileItemParameter(
               "outermost_device", 236, DeviceAtomReference.INSTANCE, DeviceClass.INSTANCE, 
               ReferenceStrength.WEAK, "outermost_device", true, 392);
         // The not_engine property is set only when the descriptor is first built, so it is
         // attached once.
         DeviceAtomReference.outermostDeviceField.setProperty("not_engine", Boolean.TRUE);
      }

      assert Checks.verify(DeviceAtomReference.outermostDeviceField != null);

      return DeviceAtomReference.outermostDeviceField;
   }

   /**
    * String field 237; the parenthesized assignment runs before setProperty, so the cached
    * descriptor is the same object that receives not_engine.
    */
   public StringFieldDefinition pathFromOutermostDevice() {
      if (DeviceAtomReference.pathFromOutermostDeviceField == null) {
         (DeviceAtomReference.pathFromOutermostDeviceField = new StringFieldDefinition(
               "path_from_outermost_device", 237, DeviceAtomReference.INSTANCE, 
               "", null, 0, Integer.MAX_VALUE, 392)).setProperty("not_engine", Boolean.TRUE);
      }

      assert Checks.verify(DeviceAtomReference.pathFromOutermostDeviceField != null);

      return DeviceAtomReference.pathFromOutermostDeviceField;
   }

   /**
    * Id 4913 with no target class and a SHARED reference; setObjectField stores any MetadataHolder
    * for it without a cast, unlike the other object fields.
    */
   public FileItemParameter innermostOwner() {
      if (DeviceAtomReference.innermostOwnerField == null) {
         (DeviceAtomReference.innermostOwnerField = new FileItemParameter("innermost_owner", 4913, DeviceAtomReference.INSTANCE, null, ReferenceStrength.SHARED, "innermost_owner", true, 397)).setProperty("not_engine", Boolean.TRUE);
      }

      assert Checks.verify(DeviceAtomReference.innermostOwnerField != null);

      return DeviceAtomReference.innermostOwnerField;
   }

   /**
    * String field 4914, handled alongside 237 in every string switch.
    */
   public StringFieldDefinition pathFromInnermostOwner() {
      if (DeviceAtomReference.pathFromInnermostOwnerField == null) {
         (DeviceAtomReference.pathFromInnermostOwnerField = new StringFieldDefinition("path_from_innermost_owner", 4914, DeviceAtomReference.INSTANCE, "", null, 0, Integer.MAX_VALUE, 397)).setProperty("not_engine", Boolean.TRUE);
      }

      assert Checks.verify(DeviceAtomReference.pathFromInnermostOwnerField != null);

      return DeviceAtomReference.pathFromInnermostOwnerField;
   }

   /**
    * Id 3730, a shared reference to a ValueTypeClass object; the record member is typed
    * AbstractAutomatableParameter, so writes cast to that type.
    */
   public FileItemParameter valueType() {
      if (DeviceAtomReference.valueTypeField == null) {
         (DeviceAtomReference.valueTypeField = new FileItemParameter("value_type", 3730, DeviceAtomReference.INSTANCE, ValueTypeClass.INSTANCE, ReferenceStrength.SHARED, "value_type", true, 904)).setProperty("not_engine", Boolean.TRUE);
      }

      assert Checks.verify(DeviceAtomReference.valueTypeField != null);

      return DeviceAtomReference.valueTypeField;
   }

   /**
    * Declares a method returning BooleanType that takes one parameter, other, typed as
    * AtomReferenceClass; it is built on first call like the fields and flagged not_engine.
    */
   @Override
   public MethodDefinition refersToSameAtom() {
      if (DeviceAtomReference.refersToSameAtomField == null) {
         (DeviceAtomReference.refersToSameAtomField = new MethodDefinition("refers_to_same_atom", 67, DeviceAtomReference.INSTANCE, BooleanType.instance(), new ErrorMessageParam[] { new ErrorMessageParam("other", AtomReferenceClass.INSTANCE.asType()) }, false)).setProperty("not_engine", Boolean.TRUE);
      }

      assert Checks.verify(DeviceAtomReference.refersToSameAtomField != null);

      return DeviceAtomReference.refersToSameAtomField;
   }

   /**
    * Direct string write: assigns record members instead of calling their setters, unlike
    * setStringFieldByName, which handles the same ids through setters.
    */
   protected void setStringField(final XmlFormatException xmlFormatException, final int id, final String value) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4914: {
            xmlFormatException.pathFromInnermostOwner = value;
            break;
         }

         case 237: {
            xmlFormatException.pathFromOutermostDevice = value;
            break;
         }

         // Ids 4922 and 4923 have no descriptor built in this class, yet they are still routed to
         // atomPath and atomName here and in the other string switches.
         case 4922: {
            xmlFormatException.atomPath = value;
            break;
         }

         case 4923: {
            xmlFormatException.atomName = value;
            break;
         }

         // Falls back to the superclass reference variant rather than this class's override, so
         // unknown ids do not re-enter this method directly; every default branch below does the
         // same.
         default: {
            super.setReferenceStringDirect(xmlFormatException, id, value);
            break;
         }
      }
   }

   /**
    * Reads through getters for ids 4914, 237, 4922 and 4923, and returns the superclass value for
    * any other id.
    */
   public String getStringField(final XmlFormatException xmlFormatException, final int id) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4914: {
            return xmlFormatException.getPathFromInnermostOwner();
         }

         case 237: {
            return xmlFormatException.getPathFromOutermostDevice();
         }

         case 4922: {
            return xmlFormatException.getAtomPath();
         }

         case 4923: {
            return xmlFormatException.getAtomName();
         }

         default: {
            return super.getReferenceString(xmlFormatException, id);
         }
      }
   }

   /**
    * Setter-based string write, reached from both setReferenceString and setString, for the same
    * four ids as setStringField.
    */
   public void setStringFieldByName(final XmlFormatException xmlFormatException, final int id, final String value) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4914: {
            xmlFormatException.setPathFromInnermostOwner(value);
            break;
         }

         case 237: {
            xmlFormatException.setPathFromOutermostDevice(value);
            break;
         }

         case 4922: {
            xmlFormatException.setAtomPath(value);
            break;
         }

         case 4923: {
            xmlFormatException.setAtomName(value);
            break;
         }

         default: {
            super.setReferenceString(xmlFormatException, id, value);
            break;
         }
      }
   }

   /**
    * Adds a string-change listener for the field with this id; reached from
    * addReferenceStringListener and addStringListener.
    */
   public void setAtomFieldValue(final XmlFormatException xmlFormatException, final int id, final ValueListener3 valueListener3) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4914: {
            xmlFormatException.addPathFromInnermostOwnerListener(valueListener3);
            break;
         }

         case 237: {
            xmlFormatException.addPathFromOutermostDeviceListener(valueListener3);
            break;
         }

         case 4922: {
            xmlFormatException.addAtomPathListener(valueListener3);
            break;
         }

         case 4923: {
            xmlFormatException.addAtomNameListener(valueListener3);
            break;
         }

         default: {
            super.addReferenceStringListener(xmlFormatException, id, valueListener3);
            break;
         }
      }
   }

   /**
    * Removes a string-change listener registered for the field with this id; the counterpart of
    * setAtomFieldValue.
    */
   public void setAtomFieldReference(final XmlFormatException xmlFormatException, final int id, final ValueListener3 valueListener3) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4914: {
            xmlFormatException.removePathFromInnermostOwnerListener(valueListener3);
            break;
         }

         case 237: {
            xmlFormatException.removePathFromOutermostDeviceListener(valueListener3);
            break;
         }

         case 4922: {
            xmlFormatException.removeAtomPathListener(valueListener3);
            break;
         }

         case 4923: {
            xmlFormatException.removeAtomNameListener(valueListener3);
            break;
         }

         default: {
            super.removeReferenceStringListener(xmlFormatException, id, valueListener3);
            break;
         }
      }
   }

   /**
    * Direct object write for ids 4913, 65, 3730 and 236 that assigns members without setters; a
    * value of the wrong type for atom, valueType or outermostDevice throws ClassCastException,
    * while null passes every cast.
    */
   protected void setObjectField(final XmlFormatException xmlFormatException, final int id, final MetadataHolder metadataHolder) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4913: {
            xmlFormatException.innermostOwner = metadataHolder;
            break;
         }

         // Example: setObjectField(record, 65, x) stores x as record.atom only if x is an
         // ObjectContext; otherwise the cast throws before anything is stored.
         case 65: {
            xmlFormatException.atom = (ObjectContext)metadataHolder;
            break;
         }

         case 3730: {
            xmlFormatException.valueType = (AbstractAutomatableParameter)metadataHolder;
            break;
         }

         case 236: {
            xmlFormatException.outermostDevice = (Device)metadataHolder;
            break;
         }

         // Example: 4914 is a string id, so passing it here lands in the superclass
         // reference-object write.
         default: {
            super.setReferenceObjectDirect(xmlFormatException, id, metadataHolder);
            break;
         }
      }
   }

   /**
    * Reads object fields through getters; the set of ids matches setObjectField and
    * setObjectFieldValue.
    */
   public MetadataHolder getObjectField(final XmlFormatException xmlFormatException, final int id) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4913: {
            return xmlFormatException.getInnermostOwner();
         }

         case 65: {
            return xmlFormatException.getAtom();
         }

         case 3730: {
            return xmlFormatException.getValueType();
         }

         case 236: {
            return xmlFormatException.getOutermostDevice();
         }

         default: {
            return super.getReferenceObject(xmlFormatException, id);
         }
      }
   }

   /**
    * Setter-based object write, reached from setReferenceObject and setObject; it casts the same
    * way as setObjectField.
    */
   public void setObjectFieldValue(final XmlFormatException xmlFormatException, final int id, final MetadataHolder metadataHolder) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4913: {
            xmlFormatException.setInnermostOwner(metadataHolder);
            break;
         }

         case 65: {
            xmlFormatException.setAtom((ObjectContext)metadataHolder);
            break;
         }

         case 3730: {
            xmlFormatException.setValueType((AbstractAutomatableParameter)metadataHolder);
            break;
         }

         case 236: {
            xmlFormatException.setOutermostDevice((Device)metadataHolder);
            break;
         }

         default: {
            super.setReferenceObject(xmlFormatException, id, metadataHolder);
            break;
         }
      }
   }

   /**
    * Adds an object-change listener for ids 4913, 65, 3730 or 236; reached from
    * addReferenceObjectListener and addObjectListener.
    */
   protected void setAtomFieldSlot(final XmlFormatException xmlFormatException, final int id, final ValueListener3 valueListener3) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4913: {
            xmlFormatException.addInnermostOwnerListener(valueListener3);
            break;
         }

         case 65: {
            xmlFormatException.addAtomListener(valueListener3);
            break;
         }

         case 3730: {
            xmlFormatException.addValueTypeListener(valueListener3);
            break;
         }

         case 236: {
            xmlFormatException.addOutermostDeviceListener(valueListener3);
            break;
         }

         default: {
            super.addReferenceObjectListener(xmlFormatException, id, valueListener3);
            break;
         }
      }
   }

   /**
    * Removes an object-change listener; the counterpart of setAtomFieldSlot, reached from both
    * remove variants.
    */
   protected void setAtomFieldIndex(final XmlFormatException xmlFormatException, final int id, final ValueListener3 valueListener3) {
      assert Checks.verify(xmlFormatException != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 4913: {
            xmlFormatException.removeInnermostOwnerListener(valueListener3);
            break;
         }

         case 65: {
            xmlFormatException.removeAtomListener(valueListener3);
            break;
         }

         case 3730: {
            xmlFormatException.removeValueTypeListener(valueListener3);
            break;
         }

         case 236: {
            xmlFormatException.removeOutermostDeviceListener(valueListener3);
            break;
         }

         default: {
            super.removeReferenceObjectListener(xmlFormatException, id, valueListener3);
            break;
         }
      }
   }

   /**
    * The AtomReferenceObject entry points below and the MetadataTarget ones after them share the
    * typed methods, so a change to a switch affects both paths.
    */
   @Override
   protected void removeReferenceObjectListener(final AtomReferenceObject referenceObject, final int id, final ValueListener3 valueListener3) {
      this.setAtomFieldIndex((XmlFormatException)referenceObject, id, valueListener3);
   }

   @Override
   protected void addReferenceObjectListener(final AtomReferenceObject referenceObject, final int id, final ValueListener3 valueListener3) {
      this.setAtomFieldSlot((XmlFormatException)referenceObject, id, valueListener3);
   }

   @Override
   public void setReferenceObject(final AtomReferenceObject referenceObject, final int id, final MetadataHolder metadataHolder) {
      this.setObjectFieldValue((XmlFormatException)referenceObject, id, metadataHolder);
   }

   @Override
   public MetadataHolder getReferenceObject(final AtomReferenceObject referenceObject, final int id) {
      return this.getObjectField((XmlFormatException)referenceObject, id);
   }

   @Override
   protected void setReferenceObjectDirect(final AtomReferenceObject referenceObject, final int id, final MetadataHolder metadataHolder) {
      this.setObjectField((XmlFormatException)referenceObject, id, metadataHolder);
   }

   @Override
   public void removeReferenceStringListener(final AtomReferenceObject referenceObject, final int id, final ValueListener3 valueListener3) {
      this.setAtomFieldReference((XmlFormatException)referenceObject, id, valueListener3);
   }

   @Override
   public void addReferenceStringListener(final AtomReferenceObject referenceObject, final int id, final ValueListener3 valueListener3) {
      this.setAtomFieldValue((XmlFormatException)referenceObject, id, valueListener3);
   }

   @Override
   public void setReferenceString(final AtomReferenceObject referenceObject, final int id, final String value) {
      this.setStringFieldByName((XmlFormatException)referenceObject, id, value);
   }

   @Override
   public String getReferenceString(final AtomReferenceObject referenceObject, final int id) {
      return this.getStringField((XmlFormatException)referenceObject, id);
   }

   @Override
   protected void setReferenceStringDirect(final AtomReferenceObject referenceObject, final int id, final String value) {
      this.setStringField((XmlFormatException)referenceObject, id, value);
   }

   /**
    * Generic MetadataTarget entry points; they cast to XmlFormatException, so only records of this
    * class may be passed.
    */
   @Override
   protected void removeObjectListener(final MetadataTarget metadataTarget, final int id, final ValueListener3 valueListener3) {
      this.setAtomFieldIndex((XmlFormatException)metadataTarget, id, valueListener3);
   }

   @Override
   protected void addObjectListener(final MetadataTarget metadataTarget, final int id, final ValueListener3 valueListener3) {
      this.setAtomFieldSlot((XmlFormatException)metadataTarget, id, valueListener3);
   }

   @Override
   public void setObject(final MetadataTarget metadataTarget, final int id, final MetadataHolder metadataHolder) {
      this.setObjectFieldValue((XmlFormatException)metadataTarget, id, metadataHolder);
   }

   /**
    * Shares setObjectField with setReferenceObjectDirect, so both direct paths bypass the record
    * setters.
    */
   @Override
   protected void setObjectDirect(final MetadataTarget metadataTarget, final int id, final MetadataHolder metadataHolder) {
      this.setObjectField((XmlFormatException)metadataTarget, id, metadataHolder);
   }

   @Override
   public MetadataHolder getObject(final MetadataTarget metadataTarget, final int id) {
      return this.getObjectField((XmlFormatException)metadataTarget, id);
   }

   /**
    * String listener entry points for MetadataTarget callers reuse the same add and remove methods
    * as the AtomReferenceObject side.
    */
   @Override
   public void removeStringListener(final MetadataTarget metadataTarget, final int id, final ValueListener3 valueListener3) {
      this.setAtomFieldReference((XmlFormatException)metadataTarget, id, valueListener3);
   }

   @Override
   public void addStringListener(final MetadataTarget metadataTarget, final int id, final ValueListener3 valueListener3) {
      this.setAtomFieldValue((XmlFormatException)metadataTarget, id, valueListener3);
   }

   @Override
   public void setString(final MetadataTarget metadataTarget, final int id, final String value) {
      this.setStringFieldByName((XmlFormatException)metadataTarget, id, value);
   }

   @Override
   protected void setStringDirect(final MetadataTarget metadataTarget, final int id, final String value) {
      this.setStringField((XmlFormatException)metadataTarget, id, value);
   }

   @Override
   public String getString(final MetadataTarget metadataTarget, final int id) {
      return this.getStringField((XmlFormatException)metadataTarget, id);
   }

   @Override
   protected MetadataHolder newInstance() {
      return this.createRecord();
   }

   static {
      // INSTANCE is assigned first; the descriptor statics start null, so each accessor builds its
      // descriptor on its first call.
      INSTANCE = new DeviceAtomReference();
      DeviceAtomReference.atomField = null;
      DeviceAtomReference.outermostDeviceField = null;
      DeviceAtomReference.pathFromOutermostDeviceField = null;
      DeviceAtomReference.innermostOwnerField = null;
      DeviceAtomReference.pathFromInnermostOwnerField = null;
      DeviceAtomReference.valueTypeField = null;
      DeviceAtomReference.refersToSameAtomField = null;
   }
}
